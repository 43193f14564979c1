/*
 * Collects detalization items from XML. fromXml finds the first detalization element, parses each
 * item below it into a DetalizationItem, appends it to items and logs it.
 */
package usage.detail;

import app.log.AppLog;

import app.xml.XmlReadable;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DetalizationResponse implements XmlReadable
{
  /**
   * Список элементов детализации.
   */
  public List items = new ArrayList();

  @Override
  public DetalizationResponse fromXml(Element root)
  {
    // Calling fromXml twice appends to the same list instead of replacing it, and without a
    // detalization element items is left unchanged.
    NodeList detalizNodes = root.getElementsByTagName("detalization");
    if (detalizNodes.getLength() > 0)
    {
      NodeList itemNodes = ((Element)detalizNodes.item(0)).getElementsByTagName("item");
      for (int i=0; i<itemNodes.getLength(); i++)
      {
        final DetalizationItem item = new DetalizationItem().fromXml((Element) itemNodes.item(i));
        items.add(item);
        AppLog.info("JW Item %s", item.toString());
      }
      AppLog.info("JW Items%s", items.toString());
    }
    return this;
  }


}
