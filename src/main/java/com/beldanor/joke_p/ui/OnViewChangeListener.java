/*
 * Declares a callback interface whose only method takes one int argument.
 */
package com.beldanor.joke_p.ui;

public interface OnViewChangeListener {
    void OnViewChange(int i);
}
