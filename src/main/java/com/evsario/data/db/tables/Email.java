/*
 * Plain entity for one row of the EMAIL table, which EmailDao fills and reads through its getters
 * and setters; the fields are also public, so callers can change them directly.
 */
package com.evsario.data.db.tables;

/**
 * Entity mapped to table "EMAIL".
 */
public class Email {

    /**
     * Boxed so it can be null before insert; EmailDao then leaves the key unbound and writes the
     * assigned row id back here.
     */
    public Long Id;
    /**
     * Primitive, so it is 0 until set; the table column is NOT NULL UNIQUE, so two saved rows
     * can't share a value.
     */
    public long itemId;
    public String confirm;
    public String email;
    public String code;

    public static final String TABLE_NAME = "EMAIL";

    public interface COLUMNS {
        String Id = "PK_ID";
        String CONFIRM = "CONFIRM";
        String EMAIL = "EMAIL";
        String CODE = "CODE";
    }

    public Email() {
    }

    public Email(Long Id, long itemId, String confirm, String email, String code) {
        this.Id = Id;
        this.itemId = itemId;
        this.confirm = confirm;
        this.email = email;
        this.code = code;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getConfirm() {
        return confirm;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
