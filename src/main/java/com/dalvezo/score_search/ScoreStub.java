/*
 * Declares an empty public class with no fields or methods.
 */
package com.dalvezo.score_search;

public class ScoreStub {
}
