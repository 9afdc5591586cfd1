// Stand-in for the Easemob IM SDK 2.x (not served as a jar): splits a name into tokens; each Chinese
// character becomes its pinyin (upper case) through ICU's Han-Latin transliterator, runs of other
// letters and digits stay as they are.
package com.easemob.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;

public class HanziToPinyin {
    private static HanziToPinyin instance;
    private final Transliterator transliterator;

    private HanziToPinyin() {
        transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
    }

    public static synchronized HanziToPinyin getInstance() {
        if (instance == null) {
            instance = new HanziToPinyin();
        }
        return instance;
    }

    /** Tokens of the input in order; white space separates tokens and yields none. */
    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        StringBuilder run = new StringBuilder();
        for (int i = 0; i < input.length(); ) {
            int cp = input.codePointAt(i);
            i += Character.charCount(cp);
            if (Character.isWhitespace(cp)) {
                flush(run, tokens);
            } else if (Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN) {
                flush(run, tokens);
                tokens.add(new Token(pinyin(new String(Character.toChars(cp)))));
            } else {
                run.appendCodePoint(cp);
            }
        }
        flush(run, tokens);
        return tokens;
    }

    private String pinyin(String s) {
        synchronized (transliterator) {
            return transliterator.transliterate(s).trim();
        }
    }

    private static void flush(StringBuilder run, ArrayList<Token> tokens) {
        if (run.length() > 0) {
            tokens.add(new Token(run.toString()));
            run.setLength(0);
        }
    }

    public static class Token {
        /** The pinyin of a Chinese character, or the text itself otherwise. */
        public String target;

        Token(String target) {
            this.target = target;
        }
    }
}
