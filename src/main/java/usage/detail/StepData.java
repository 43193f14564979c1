/*
 * Mutable holder for a date and a step. equals and hashCode use only date, so entries that differ
 * only in step count as duplicates in sets and maps.
 */
package usage.detail;

import java.util.Objects;

public class StepData {

  String date;
  int step = 0;

  public String getDate()
  {
    return date;
  }

  public int getStep()
  {
    return step;
  }

  public void setDate(String date)
  {
    this.date = date;
  }

  public void setStep(int step)
  {
    this.step = step;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (o instanceof StepData) {
      final StepData that = (StepData) o;
      // Objects.equals makes a null date equal only another null date.
      return Objects.equals(this.date, that.date);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(this.date);
  }
  @Override
  public String toString() {
    return "GbsStepData{" +
            "date='" + date + '\'' +
            ", step=" + step +
            '}';
  }

}
