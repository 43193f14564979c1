/*
 * Maps XML onto Java objects by reflection. parseXml turns a string into a DOM root element.
 * populateObject walks the target's public fields, finds the matching elements or attributes by
 * name or annotation key, and converts their text to each field's type. Nested values go through
 * parseElement, which lets XmlReadable types read their own element and parses the rest as
 * scalars. Lookups use getElementsByTagName, so matches may come from any depth below the element.
 */
package app.serialization;

import android.text.TextUtils;

import app.annotations.SettingKey;
import app.annotations.SettingPath;
import app.annotations.XmlField;

import app.xml.XmlReadable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import evsario.com.odp_utils.ParseUtils;
import evsario.com.odp_utils.ReflectionUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlMapper {

    /**
     * Returns null after printing the stack trace when parsing fails; the string is turned into
     * bytes with the platform default charset before parsing.
     */
    public static Element parseXml(String xml) {
        try {
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // keep external entities from being resolved
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
                // feature not supported by this parser
            }

            final Document document = factory
                    .newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes()));

            document.normalizeDocument();
            return document.getDocumentElement();

        } catch (SAXException | IOException | ParserConfigurationException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void populateObject(Element xml, Object object) {
        populateFields(object, xml);
    }

    /**
     * Returns the text of the first descendant with that tag at any depth, or "" when none exists,
     * so a missing tag and an empty one look the same.
     */
    public static String getTagText(String tag, Element element) {
        NodeList list = element.getElementsByTagName(tag);
        if (list.getLength() > 0) {
            return list.item(0).getTextContent();
        } else {
            return "";
        }
    }

    /**
     * Each public field, inherited ones included, is handled by the first rule that applies:
     * SettingPath, then SettingKey, then XmlField, then any List type, then a plain name match.
     * Any failure is rethrown as IllegalArgumentException, which leaves the object partly filled.
     */
    private static void populateFields(Object object, Element xml) {
        try {
            for (Field field : object.getClass().getFields()) {
                if (ReflectionUtils.isExcluded(field) || ReflectionUtils.isIgnored(field)) continue;

                if (field.isAnnotationPresent(SettingPath.class)) {
                    SettingPath path = field.getAnnotation(SettingPath.class);
                    String pathKey = path.key();
                    String itemKey = path.genericKey();
                    boolean onlyChildren = path.onlyChildren();

                    NodeList nodes = xml.getElementsByTagName(pathKey);

                    // With onlyChildren, items are searched directly under xml and the path
                    // element is not needed. Otherwise, the first element named by the path key
                    // must exist, or the field keeps its current value.
                    if (nodes.getLength() > 0 || onlyChildren) {
                        Element relative;
                        if (onlyChildren) {
                            relative = xml;
                        } else {
                            relative = (Element) nodes.item(0);
                        }

                        final NodeList itemNodes = relative.getElementsByTagName(itemKey);

                        final Type genericType = field.getGenericType();

                        // The field must be declared as a parameterized type such as List<Item>,
                        // since its first type argument decides how each item is parsed.
                        final ParameterizedType pt = (ParameterizedType) genericType;
                        final Class<?> fieldClass = (Class<?>) pt.getActualTypeArguments()[0];

                        final List list = new ArrayList(itemNodes.getLength());
                        for (int j = 0; j < itemNodes.getLength(); j++) {
                            list.add(parseElement((Element) itemNodes.item(j), fieldClass));
                        }

                        field.set(object, list);
                    }

                } else if (field.isAnnotationPresent(SettingKey.class)) {
                    SettingKey ak = field.getAnnotation(SettingKey.class);
                    String key = ak.key();

                    if (TextUtils.isEmpty(key)) {
                        key = field.getName();
                    }

                    if (field.getType().equals(List.class)) {
                        populateList(key, xml, field, object);
                    } else {
                        NodeList nodes = xml.getElementsByTagName(key);

                        if (nodes.getLength() > 0) {
                            field.set(object, parseFieldElement((Element) nodes.item(0), field));
                        }
                    }

                } else if (field.isAnnotationPresent(XmlField.class)) {
                    XmlField xf = field.getAnnotation(XmlField.class);
                    String key = xf.key();

                    if (TextUtils.isEmpty(key)) {
                        key = field.getName();
                    }

                    // getAttribute returns "" for a missing attribute, so the field is still set,
                    // for example to "" for a String field.
                    final String attr = xml.getAttribute(key);
                    field.set(object, parseFieldValue(attr, field));

                } else if (field.getType().equals(List.class)) {
                    String key = field.getName();
                    populateList(key, xml, field, object);

                } else {
                    String fieldName = field.getName();
                    NodeList nodes = xml.getElementsByTagName(fieldName);

                    if (nodes.getLength() > 0) {
                        field.set(object, parseFieldElement((Element) nodes.item(0), field));
                    } else {
                        // With no child named after the field, the element's whole text content is
                        // parsed instead; for example, an int field named amount read from
                        // <price>12</price> gets 12.
                        field.set(object, parseFieldValue(xml.getTextContent(), field));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Finds the first element named key. If the lowercased simple name of the item class equals
     * key, the matched elements are themselves the items; otherwise, the items are that element's
     * descendants named by the lowercased class name. For List<Offer> with key "offers",
     * <offers><offer/><offer/></offers> yields two items. No match leaves the field unchanged.
     */
    private static void populateList(String key, Element element, Field field, Object object) throws IllegalAccessException {
        final ParameterizedType stringListType = (ParameterizedType) field.getGenericType();
        Class<?> itemClass = (Class<?>) stringListType.getActualTypeArguments()[0];

        NodeList nodes = element.getElementsByTagName(key);
        if (nodes.getLength() > 0) {
            Element item = (Element) nodes.item(0);

            if (!itemClass.getSimpleName().toLowerCase().equals(key)) {
                nodes = item.getElementsByTagName(itemClass.getSimpleName().toLowerCase());
            }

            List list = new ArrayList(nodes.getLength());

            for (int i = 0; i < nodes.getLength(); i++) {
                list.add(parseElement((Element) nodes.item(i), itemClass));
            }

            field.set(object, list);
        }
    }

    private static Object parseFieldElement(Element element, Field field) {
        Class fieldClass = field.getType();
        return parseElement(element, fieldClass);
    }

    /**
     * XmlReadable types are created through ReflectionUtils.createInstance and read their own
     * element; if that throws, null is returned after printing the trace. Every other type is
     * parsed from the element's text content.
     */
    private static Object parseElement(Element element, Class fieldClass) {
        if (ReflectionUtils.isAssignable(fieldClass, XmlReadable.class)) {
            try {
                final XmlReadable readable = (XmlReadable) ReflectionUtils.createInstance(fieldClass);
                return readable.fromXml(element);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return parseValue(element.getTextContent(), fieldClass);
    }

    private static Object parseFieldValue(String value, Field field) {
        Class fieldClass = field.getType();
        return parseValue(value, fieldClass);
    }

    /**
     * Each check asks whether the field type can hold the given type, so a field typed Object or
     * CharSequence also takes the raw string. A float is parsed as a double and then narrowed.
     * Unsupported types give null, which field.set rejects for a primitive field.
     */
    private static Object parseValue(String value, Class fieldClass) {
        if (fieldClass.isAssignableFrom(String.class)) {
            return value;

        } else if (fieldClass.isAssignableFrom(Integer.class) || fieldClass.isAssignableFrom(int.class)) {
            return ParseUtils.parseInt(value, 0);

        } else if (fieldClass.isAssignableFrom(Float.class) || fieldClass.isAssignableFrom(float.class)) {
            return Double.valueOf(ParseUtils.parseDouble(value, 0d)).floatValue();

        } else if (fieldClass.isAssignableFrom(Double.class) || fieldClass.isAssignableFrom(double.class)) {
            return ParseUtils.parseDouble(value, 0d);

        } else if (fieldClass.isAssignableFrom(Long.class) || fieldClass.isAssignableFrom(long.class)) {
            return ParseUtils.parseLong(value, 0L);

        } else if (fieldClass.isAssignableFrom(Boolean.class) || fieldClass.isAssignableFrom(boolean.class)) {
            return ParseUtils.parseBoolean(value, false);
        }
        return null;
    }
}
