/*
 * Holds a question, its solution text and a list of image strings, all null until set. The
 * accessors pass straight through, and toString prints all three for logging.
 */
package com.eltavex.duoduo.cpa.bean;

import java.util.List;

public class CpaTempleteAnswer {

    public String question;
    public String solution;
    public List<String> images;

    /**
     * Returns the stored list itself, so callers have to null-check it, and any change made to it
     * is shared with this object.
     */
    public List<String> getImages() {
        return images;
    }

    public String getQuestion() {
        return question;
    }

    public String getSolution() {
        return solution;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }


    @Override
    public String toString() {
        return "CpaTempleteAnswer{" +
                "question='" + question + '\'' +
                ", solution='" + solution + '\'' +
                ", images=" + images +
                '}';
    }
}
