/*
 * Pairs each prompt constant with suggested wording set through its constructor.
 */
package com.lanritec.sdk.swiper.enums;

/**
 * Text that the reader asks the application to show.
 */
public enum DisplayText {
    /**
     * The lone semicolon ends an empty constant list; Java requires it before the members that
     * follow.
     */
    ;

    /**
     * The wording suggested for this prompt.
     */
    private String mSuggestedText;

    DisplayText(String suggestedText) {
        mSuggestedText = suggestedText;
    }

    public String getSuggestedText() {
        return mSuggestedText;
    }
}
