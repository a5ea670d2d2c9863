/*
 * Holds the fields parsed from version.xml; the SAX element listeners fill it through setters and
 * UpdateChecker reads it. A field whose element is absent stays null. A null version makes
 * compareVersion return -1, and a null push state matches neither "true" nor "false".
 */
package com.dalvezo.update;

class UpdateInfo {
    private String version;
    private String name;
    private String url;
    private String message;
    private String pushState;
    private String pushMessage;
    final UpdateChecker owner;

    UpdateInfo(UpdateChecker owner) {
        this.owner = owner;
    }

    public String getPushState() {
        return pushState;
    }

    public void setPushState(String pushState) {
        this.pushState = pushState;
    }

    public String getPushMessage() {
        return pushMessage;
    }

    public void setPushMessage(String pushMessage) {
        this.pushMessage = pushMessage;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
