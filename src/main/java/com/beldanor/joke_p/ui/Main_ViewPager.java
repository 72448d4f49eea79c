/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.beldanor.joke_p.ui;

public class Main_ViewPager {
}
