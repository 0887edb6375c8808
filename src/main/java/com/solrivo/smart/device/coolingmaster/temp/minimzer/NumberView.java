/*
 * Holds seven ImageView slots in an array, all null when created.
 */
package com.solrivo.smart.device.coolingmaster.temp.minimzer;

import android.widget.ImageView;

public class NumberView {
	ImageView[] numberCharacters = new ImageView[7];

}
