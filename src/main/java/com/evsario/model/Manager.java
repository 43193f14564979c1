/*
 * Holds a manager's name, nickname, type and date text, bound from XML by XmlBinder, with value
 * equality over all four fields.
 */
package com.evsario.model;

import com.evsario.interfaces.XmlParsable;
import com.evsario.utils.XmlBinder;

import org.w3c.dom.Element;

public class Manager implements XmlParsable {
    public String name;
    public String nickname;
    public String type;
    public String datetext;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Manager)) return false;

        Manager manager = (Manager) o;

        // Each field is compared null-safely: two nulls match, while a null and a non-null do not.
        if (name != null ? !name.equals(manager.name) : manager.name != null) return false;
        if (nickname != null ? !nickname.equals(manager.nickname) : manager.nickname != null)
            return false;
        if (type != null ? !type.equals(manager.type) : manager.type != null) return false;
        return !(datetext != null ? !datetext.equals(manager.datetext) : manager.datetext != null);

    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal managers hash alike; a manager with every
        // field null hashes to 0.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (nickname != null ? nickname.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (datetext != null ? datetext.hashCode() : 0);
        return result;
    }

    @Override
    public Manager fromXml(Element element) {
        // Binding changes the fields in place and so changes the hash; bind before storing an
        // instance in a hash-based collection.
        XmlBinder.bind(element, this);
        return this;
    }

    @Override
    public String toString() {
        return "Manager{" +
                "name='" + name + '\'' +
                ", nickname='" + nickname + '\'' +
                ", type='" + type + '\'' +
                ", datetext='" + datetext + '\'' +
                '}';
    }

}
