/*
 * Turns the first managers element under the given XML element into Manager objects, one for each
 * manager element beneath it.
 */
package com.evsario.data.model;

import app.xml.XmlReadable;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Managers extends ArrayList<Manager> implements XmlReadable {


    @Override
    public Managers fromXml(Element element) {
        // getElementsByTagName searches all descendants, and only its first match is read; with no
        // match the list comes back unchanged. New entries are appended to whatever the list
        // already holds.
        NodeList nl=element.getElementsByTagName("managers");
        if (nl.getLength()>0){
            NodeList manager= ((Element)nl.item(0)).getElementsByTagName("manager");
            for (int i = 0; i < manager.getLength(); i++) {
                add(new Manager().fromXml((Element) manager.item(i)));
            }
        }
        return this ;
    }

}
