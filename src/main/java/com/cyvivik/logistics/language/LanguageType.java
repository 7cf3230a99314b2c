/*
 * The app's selectable languages, each carrying the locale code that is saved and applied: "zh"
 * and "en".
 */
package com.cyvivik.logistics.language;

/**
 * 文件描述：支持的语言
 */
public enum LanguageType {
    CHINESE("zh"),
    ENGLISH("en");

    private String language;

    LanguageType(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
