/*
 * Record for one number entry of a plan. Its fields are filled either from an XML element by
 * fromXml or from a stream by readExternal, and writeExternal writes them back in the same order.
 * Equality and hashing use all four fields.
 */
package billing.plan;

import app.serialization.XmlMapper;

import app.xml.XmlReadable;

import java.util.Objects;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.w3c.dom.Element;

public class PlanNumber implements XmlReadable, Externalizable
{
  /**
   * Номер
   */
  public String msisdn = "";
  /**
   * ID услуги начисления налогов
   */
  public String taxService = "";
  /**
   * Текст услуги начисления налогов
   */
  public String taxServiceText = "";
  /**
   * Основной номер
   */
  public boolean isMain = false;

  @Override
  public PlanNumber fromXml(Element root) {
    msisdn = XmlMapper.getTagText("msisdn", root);
    taxService = XmlMapper.getTagText("taxService", root);
    taxServiceText = XmlMapper.getTagText("taxServiceText", root);
    // parseBoolean yields true only for "true" ignoring case, so text such as "1" or "yes" reads
    // as false.
    isMain = Boolean.parseBoolean(XmlMapper.getTagText("isMain", root));
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The classes must match exactly, so a subclass instance never equals a PlanNumber.
    if (o == null || getClass() != o.getClass()) return false;
    final PlanNumber that = (PlanNumber) o;
    return isMain == that.isMain && Objects.equals(msisdn, that.msisdn) && Objects.equals(taxService, that.taxService) && Objects.equals(taxServiceText, that.taxServiceText);
  }

  @Override
  public int hashCode() {
    return Objects.hash(msisdn, taxService, taxServiceText, isMain);
  }

  @Override
  public void readExternal(ObjectInput in) throws IOException
  {
    // Reads in the order writeExternal writes: three UTF strings, then the boolean; changing one
    // side alone makes existing streams unreadable.
    msisdn = in.readUTF();
    taxService = in.readUTF();
    taxServiceText = in.readUTF();
    isMain = in.readBoolean();
  }

  @Override
  public void writeExternal(ObjectOutput out) throws IOException {
    // writeUTF rejects a null string, so each text field must be non-null here; they start as
    // empty strings.
    out.writeUTF(msisdn);
    out.writeUTF(taxService);
    out.writeUTF(taxServiceText);
    out.writeBoolean(isMain);
  }
}
