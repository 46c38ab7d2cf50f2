/*
 * Mutable carrier for a document's base64 content, path, deadline text, auto-close flag and
 * locale, read and written through plain getter and setter pairs.
 */
package com.weldaza.doctorconsultoras.domain.Integracoes.ClickSign;

public class DocumentoBase {
    /**
     * Fields are protected and named in snake_case, so subclasses can set them directly and a
     * serializer that uses field names as keys writes those names unchanged.
     */
    protected String content_base64;
    protected String path;
    /**
     * The deadline is kept as a raw string, and nothing here parses or checks its format.
     */
    protected String deadline_at;
    /**
     * As a primitive boolean this defaults to false when never set, and it cannot hold null.
     */
    protected boolean auto_close;
    protected String locale;

    public String getContent_base64() {
        return content_base64;
    }

    public void setContent_base64(String content_base64) {
        this.content_base64 = content_base64;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDeadline_at() {
        return deadline_at;
    }

    public void setDeadline_at(String deadline_at) {
        this.deadline_at = deadline_at;
    }

    public boolean isAuto_close() {
        return auto_close;
    }

    public void setAuto_close(boolean auto_close) {
        this.auto_close = auto_close;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
