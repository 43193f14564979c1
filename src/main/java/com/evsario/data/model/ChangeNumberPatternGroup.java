/*
 * Groups an array of ChangeNumberPattern rules under a title.
 */
package com.evsario.data.model;

public class ChangeNumberPatternGroup {
	public String title;
	public ChangeNumberPattern[] patterns;
}
