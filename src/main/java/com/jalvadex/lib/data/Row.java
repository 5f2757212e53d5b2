/*
 * One FAQ question and answer, read through the getters that FaqAdapter copies into one row.
 */
package com.jalvadex.lib.data;

/**
 * One FAQ entry.
 */
public class Row {

    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
