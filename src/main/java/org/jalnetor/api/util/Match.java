/*
 * Pairs a string with a score, ordered so that sorting puts the highest score first.
 */
package org.jalnetor.api.util;

public class Match implements Comparable<Match> {
    private String item;
    private int score;

    public Match(String item, int score) {
        this.item = item;
        this.score = score;
    }

    public String getItem() {
        return item;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    /**
     * Example: scores 5 and 3 give Integer.compare(3, 5) = -1, so the 5 sorts ahead; equal scores
     * compare as 0.
     */
    @Override
    public int compareTo(Match other) {
        // Compare the scores in descending order (higher score comes first)
        return Integer.compare(other.score, this.score);
    }
}
