/*
 * Plan record filled from XML or from a stream. fromXml reads five text tags and builds the
 * numbers list from the number children of the first numbers element, parsing each one with
 * PlanNumber.fromXml. readExternal and writeExternal mirror each other: five UTF strings, a
 * presence flag, then a count and one serialized PlanNumber per entry. Equality and hashing cover
 * all six fields, and the list is compared element by element.
 */
package billing.plan;

import app.serialization.XmlMapper;

import app.xml.XmlReadable;

import java.util.Objects;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Тарифный план
 */
public class PricePlan2 implements XmlReadable, Externalizable {
  /**
   * ID тарифа
   */
  public String pricePlan = "";
  /**
   * Название тарифа
   */
  public String pricePlanText = "";
  /**
   * ID услуги начисления налогов
   */
  public String taxService = "";
  /**
   * Текст услуги начисления налогов
   */
  public String taxServiceText = "";
  /**
   * Логин, если тариф ФМС
   */
  public String fmcLogin = "";
  /**
   * Список коротких записей номеров.
   */
  public List numbers = Collections.EMPTY_LIST;

  @Override
  public PricePlan2 fromXml(Element root) {

    pricePlan = XmlMapper.getTagText("pricePlan", root);
    pricePlanText = XmlMapper.getTagText("pricePlanText", root);
    taxService = XmlMapper.getTagText("taxService", root);
    taxServiceText = XmlMapper.getTagText("taxServiceText", root);
    fmcLogin = XmlMapper.getTagText("fmcLogin", root);

    // getElementsByTagName searches all descendants, so a nested numbers element also matches, and
    // only the first in document order is used. When there is none, numbers keeps its previous
    // value, which starts as the shared empty list.
    final NodeList numbersList = root.getElementsByTagName("numbers");
    if (numbersList.getLength() > 0) {
      // This also collects number elements at any depth below that numbers element.
      final NodeList numbersChildNodes = ((Element) numbersList.item(0)).getElementsByTagName("number");
      numbers = new ArrayList(numbersChildNodes.getLength());
      for (int i = 0; i < numbersChildNodes.getLength(); i++) {
        Element elem = (Element) numbersChildNodes.item(i);
        numbers.add(new PlanNumber().fromXml(elem));
      }
    }
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // The classes must match exactly, so a subclass instance never equals a PricePlan2.
    if (o == null || getClass() != o.getClass()) return false;
    final PricePlan2 pricePlan1 = (PricePlan2) o;
    return Objects.equals(pricePlan, pricePlan1.pricePlan) &&
            Objects.equals(pricePlanText, pricePlan1.pricePlanText) &&
            Objects.equals(taxService, pricePlan1.taxService) &&
            Objects.equals(taxServiceText, pricePlan1.taxServiceText) &&
            Objects.equals(fmcLogin, pricePlan1.fmcLogin) &&
            Objects.equals(numbers, pricePlan1.numbers);
  }

  @Override
  public int hashCode() {
    return Objects.hash(pricePlan, pricePlanText, taxService, taxServiceText, fmcLogin, numbers);
  }

  @Override
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    pricePlan = in.readUTF();
    pricePlanText = in.readUTF();
    taxService = in.readUTF();
    taxServiceText = in.readUTF();
    fmcLogin = in.readUTF();

    // writeExternal sets this flag whenever numbers is non-null, even for an empty list; a false
    // flag restores the shared empty list.
    boolean isNumbersIncluded = in.readBoolean();
    if (isNumbersIncluded)
    {
      int count = in.readInt();
      numbers = new ArrayList(count);
      for (int i=0; i<count; i++)
      {
        // Each entry is a full object record, so PlanNumber.readExternal runs for it; any other
        // type in the stream fails here with ClassCastException.
        PlanNumber planNumber = (PlanNumber) in.readObject();
        numbers.add(planNumber);
      }
    }
    else
    {
      numbers = Collections.EMPTY_LIST;
    }
  }

  @Override
  public void writeExternal(ObjectOutput out) throws IOException
  {
    out.writeUTF(pricePlan);
    out.writeUTF(pricePlanText);
    out.writeUTF(taxService);
    out.writeUTF(taxServiceText);
    out.writeUTF(fmcLogin);

    // Example: a list of two numbers writes true, 2, then two objects, while an empty list writes
    // true and 0.
    out.writeBoolean(numbers != null);
    if (numbers != null)
    {
      out.writeInt(numbers.size());
      // The unchecked cast requires every element to be a PlanNumber, or the loop throws
      // ClassCastException.
      for (PlanNumber n : (List<PlanNumber>)numbers)
      {
        out.writeObject(n);
      }
    }
  }

}
