package com.beldanor.joke_p.interfaces;

public abstract class DefaultHDialog implements HDialog {

	public void show() {
		// Default does nothing
	}
	@Override
	public void hit(Boolean is_success) {
		// Default does nothing
	}
	@Override
	public void error() {
		// Default does nothing
	}

	@Override
	public void setPercent(int percent) {
		// Default set percent do nothing
	}

}
