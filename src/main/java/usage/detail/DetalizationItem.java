/*
 * Detail entry with six text fields. fromXml fills them from an element's attributes, readExternal
 * fills them from a stream, and writeExternal writes them through a DelegatingObjectOutput wrapper
 * in the same field order. Equality and hashing depend only on date, so two items with the same
 * date but different volumes compare equal and collide in hash sets.
 */
package usage.detail;

import java.util.Objects;
import app.serialization.DelegatingObjectOutput;

import app.xml.XmlReadable;

import java.io.DataOutput;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.w3c.dom.Element;

public class DetalizationItem implements XmlReadable, Externalizable
{
  public String date;
  public String volumeText;
  public String step;
  public String stepCount;
  public String stepTargetText;
  public String percent;


  @Override
  public DetalizationItem fromXml(Element element) {

    // getAttribute returns an empty string for an absent attribute, so every field set here is
    // non-null.
    this.date = element.getAttribute("date");
    this.volumeText = element.getAttribute("volumeText");
    this.step = element.getAttribute("step");
    this.stepCount = element.getAttribute("stepCount");
    this.stepTargetText = element.getAttribute("stepTargetText");
    this.percent = element.getAttribute("percent");
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if(o instanceof DetalizationItem)
    {
      final DetalizationItem that = (DetalizationItem) o;
      // Only date is compared, and instanceof lets subclass instances match as well.
      return Objects.equals(this.date, that.date);
    }
    else
      return false;
  }

  @Override
  public int hashCode() {
    // Hashes date alone, which keeps it consistent with equals.
    return Objects.hash(date);
  }

  @Override
  public void readExternal(ObjectInput in) throws IOException
  {
    // The order must match writeExternal: date, volumeText, step, stepCount, stepTargetText,
    // percent.
    date = in.readUTF();
    volumeText = in.readUTF();
    step = in.readUTF();
    stepCount = in.readUTF();
    stepTargetText = in.readUTF();
    percent = in.readUTF();
  }

  @Override
  public String toString() {
    return "item{" +
            "date='" + date + '\'' +
            ", volumeText='" + volumeText + '\'' +
            ", step='" + step + '\'' +
            ", stepCount='" + stepCount + '\'' +
            ", stepTargetText='" + stepTargetText + '\'' +
            ", percent='" + percent + '\'' +
            '}';
  }

  @Override
  public void writeExternal(ObjectOutput out) throws IOException {
    DataOutput dataOut = new DelegatingObjectOutput(out);

    // Every field must be non-null here because writeUTF rejects null; fromXml guarantees that,
    // but an item that was never filled does not.
    dataOut.writeUTF(date);
    dataOut.writeUTF(volumeText);
    dataOut.writeUTF(step);
    dataOut.writeUTF(stepCount);
    dataOut.writeUTF(stepTargetText);
    dataOut.writeUTF(percent);
  }
}
