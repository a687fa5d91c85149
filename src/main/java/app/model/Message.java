/*
 * Serializable holder for a message's id, text and optional date; equals and hashCode both use all
 * three fields, so equal messages always share a hash code.
 */
package app.model;

import java.io.Serializable;

/** Armazena o texto, o ID e a data de uma mensagem -  Classe modelo. */
public class Message  implements Serializable {
    public long  messageId;
    public String text;
    public Long date;

    public Message() {
    }

    public Long getDate() {
        return date;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Message.class != o.getClass()) return false;

        Message other = (Message) o;

        if (messageId != other.messageId) return false;
        if (text != null ? !text.equals(other.text) : other.text != null) return false;
        return date != null ? date.equals(other.date) : other.date == null;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves; an id of 5 gives 5.
        int result = (int) (messageId ^ (messageId >>> 32));
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (int) 0;
        return result;
    }
}
