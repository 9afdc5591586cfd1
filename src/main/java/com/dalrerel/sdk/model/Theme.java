package com.dalrerel.sdk.model;

/**
 * The app's colour theme (BongSdk.getTheme()). White is the light theme, Black the night theme.
 * getThemeString is the value the web pages take as their "theme" query parameter.
 */
public enum Theme {
    White("white"),
    Black("black");

    private final String themeString;

    Theme(String themeString) {
        this.themeString = themeString;
    }

    public boolean isWhite() {
        return this == White;
    }

    public boolean isBlack() {
        return this == Black;
    }

    public String getThemeString() {
        return themeString;
    }
}
