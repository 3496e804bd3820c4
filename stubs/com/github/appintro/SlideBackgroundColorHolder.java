// Stand-in for AppIntro (not served): a slide whose background colour the intro can read and set.
package com.github.appintro;

public interface SlideBackgroundColorHolder {
    int getDefaultBackgroundColor();

    void setBackgroundColor(int backgroundColor);
}
