/*
 * Holds a progress count against a maximum, plus an int text value that defaults to
 * Strings.defaultProgressText.
 */
package com.evsario.data.model;

import androidx.annotation.Keep;

import res.Strings;

public class Progress {
	public int progress = 0;
	public int max = 0;
	public int text = Strings.defaultProgressText;

	public Progress(int progress, int max) {
		this(progress, max, Strings.defaultProgressText);
	}

	public Progress(int progress, int max, int text) {
		this.progress = progress;
		this.max = max;
		this.text = text;
	}

	@Keep
	public Progress() {
	}
}
