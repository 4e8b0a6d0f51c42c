/*
 * Tests the rewards filter screen, opened with the extras its caller passes: the category slug,
 * the already selected sub-category slugs and the sort key. The sub-category chips load from the
 * server, so each test waits for them before acting. Apply or back then ends the screen, and its
 * result is read through Robolectric's ShadowActivity. Chips are matched by display name while the
 * result lists slugs, so the screen must map between the two.
 */
package activity.rewardz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.userprofile.LoginActivityTest;
import activity.userprofile.MyProfileTest;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import testsupport.ServerTest;

/**
 * The rewards filter: the category's sub-categories from rewards/api/categories/ as chips,
 * the sort order, and the rule of at most three sub-categories.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsFilterActivityTest extends ServerTest {

    /** The screen as the see-all list's filter button opens it. */
    RewardsFilterActivity open(String categorySlug, List<String> selected, String sortBy) {
        // The user is signed in before setup() runs the activity through creation and resume, so
        // the session exists by then.
        MyProfileTest.signIn(server.state(), "demo@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardsFilterActivity.class);
        intent.putExtra("category_slug", categorySlug);
        // putStringArrayListExtra needs an ArrayList, and List.of yields neither an ArrayList nor
        // a mutable list, hence the copy.
        intent.putStringArrayListExtra("selected_sub_categories_list", new ArrayList<>(selected));
        intent.putExtra("sort_by", sortBy);
        return Robolectric.buildActivity(RewardsFilterActivity.class, intent).setup().get();
    }

    /**
     * Scans the chip children in order and returns the first whose text equals the name exactly,
     * case included. It fails the test with an AssertionError naming the chip when none matches,
     * and it assumes every child of the group is a Chip.
     */
    static Chip chip(ChipGroup chips, String name) {
        for (int i = 0; i < chips.getChildCount(); i++) {
            Chip chip = (Chip) chips.getChildAt(i);
            if (chip.getText().toString().equals(name)) {
                return chip;
            }
        }
        throw new AssertionError("no chip " + name);
    }

    @Test
    public void choosingSubCategoriesAndASortReturnsThem() {
        RewardsFilterActivity filter = open("dining", List.of("cafes"), "az");
        ChipGroup chips = filter.findViewById(R.id.filterChipGroup);
        // The chips appear only after the load, and the dining category has four sub-categories.
        waitFor("the sub-categories", () -> chips.getChildCount() == 4);
        // The preselected slug "cafes" must check the chip named "Cafes", and the sort key "az"
        // must check the A-to-Z button.
        assertTrue(chip(chips, "Cafes").isChecked());
        assertTrue(((android.widget.RadioButton) filter.findViewById(R.id.aToz)).isChecked());

        // Checking a chip in code is enough; the screen reads the checked states when apply is
        // pressed.
        chip(chips, "Desserts").setChecked(true);
        ((android.widget.RadioButton) filter.findViewById(R.id.zToa)).performClick();
        filter.findViewById(R.id.btnApply).performClick();

        ShadowActivity shadow = shadowOf(filter);
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The lists are compared in order, so the result must give cafes before desserts, as slugs
        // and not as names.
        assertEquals(List.of("cafes", "desserts"), shadow.getResultIntent().getStringArrayListExtra("selected_sub_categories_list"));
        // The Z-to-A button maps to the sort key "za".
        assertEquals("za", shadow.getResultIntent().getStringExtra("sort_by"));
    }

    @Test
    public void moreThanThreeSubCategoriesAreRefusedAndBackKeepsTheFilter() {
        RewardsFilterActivity filter = open("dining", List.of(), "latest");
        ChipGroup chips = filter.findViewById(R.id.filterChipGroup);
        waitFor("the sub-categories", () -> chips.getChildCount() == 4);
        // All four chips are checked, one more than the limit of three.
        for (int i = 0; i < 4; i++) {
            ((Chip) chips.getChildAt(i)).setChecked(true);
        }
        filter.findViewById(R.id.btnApply).performClick();
        waitFor("the alert", () -> LoginActivityTest.shows(filter, filter.getString(R.string.at_max_only_3_subcategories)));
        // The refused apply keeps the screen open so the choice can be corrected.
        assertFalse(filter.isFinishing());

        filter.findViewById(R.id.llBack).performClick();
        assertTrue(filter.isFinishing());
        // Back ends the screen with RESULT_CANCELED, so the caller keeps the filter it already
        // had.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(filter).getResultCode());
    }

    @Test
    public void aCategoryWithoutSubCategoriesOffersOnlySorting() {
        RewardsFilterActivity filter = open("cash-top-up", List.of(), "az");
        // The hidden label shows the load has finished with no sub-categories; only after that
        // does a chip count of 0 mean anything.
        waitFor("the label hidden", () -> filter.findViewById(R.id.tvLblSelectCategory).getVisibility() == android.view.View.GONE);
        ChipGroup chips = filter.findViewById(R.id.filterChipGroup);
        assertEquals(0, chips.getChildCount());
    }
}
