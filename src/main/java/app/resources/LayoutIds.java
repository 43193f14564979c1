/*
 * Holds the layout resource ids of the survey rows and cards as static fields, so callers read
 * them here instead of from R.layout; the private constructor keeps the class from being
 * instantiated.
 */
package app.resources;

import ge.beeline.odp.R;

/**
 * Layouts of the smart-survey rows and cards.
 */
public final class LayoutIds {
    /**
     * Each value is copied from R.layout when the class is first initialized.
     */
    public static int checkBoxRow = R.layout.survey_check_box_row;
    public static int constraintCard = R.layout.survey_constraint_card;
    public static int imageText = R.layout.survey_image_text;
    public static int inputRow = R.layout.survey_input_row;
    public static int radioButtonRow = R.layout.survey_radio_button_row;
    public static int ratingRow = R.layout.survey_rating_row;
    public static int radioGroupRow = R.layout.survey_radio_group_row;
    public static int scrollCard = R.layout.survey_scroll_card;
    public static int textGrid = R.layout.survey_text_grid;
    public static int textRow = R.layout.survey_text_row;

    private LayoutIds() {
    }
}
