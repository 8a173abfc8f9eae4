package com.drabedex.widget.battery.service;

/**
 * Abstract text supplier; each subclass decides what getText returns.
 */
public abstract class LabelProvider {
	
	public abstract String getText();
	
}
