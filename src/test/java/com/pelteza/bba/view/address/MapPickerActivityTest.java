/*
 * Walks the address book screen that is reached from settings through a full add, edit and delete
 * cycle. It also checks that the form refuses an empty contact or a bad phone before anything
 * reaches the list. The backend starts once per class and is reset before each test, and each test
 * signs in with its own phone number. form taps a view and returns the popup's content, while fill
 * and text write and read its fields by id. List rows are checked only after TestBackend.await
 * sees the RecyclerView change.
 */
package com.pelteza.bba.view.address;

import static com.pelteza.bba.view.main.min.set.SetActivityTest.open;
import static com.pelteza.bba.view.main.min.set.SetActivityTest.openSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.testing.TestBackend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapPickerActivityTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Before
    public void freshInstall() {
        TestBackend.freshInstall();
    }

    /** The add/edit form the book's popup shows after a tap on a view of the book. */
    private static View form(View tapped) {
        TestBackend.click(tapped);
        // The tap opens the popup, so it must be read after the click. getLatestPopupWindow picks
        // the newest popup, which is the one the tap just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private static void fill(View form, int field, String value) {
        ((EditText) form.findViewById(field)).setText(value);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void addressesAreAddedListedEditedAndDeleted() {
        // openSettings and open come from SetActivityTest. They sign in with the number, open
        // settings, tap the location row and return the MapPickerActivity it starts.
        MapPickerActivity book = open(openSettings("13700000051"), R.id.ll_location, MapPickerActivity.class).get();
        RecyclerView list = book.findViewById(R.id.rlv_address);
        View form = form(book.findViewById(R.id.tv_add_address));
        // The phone field is expected to be prefilled with the signed-in number.
        assertEquals("13700000051", text(form, R.id.tv_phone));
        fill(form, R.id.tv_address, "North Province Harbor City");
        fill(form, R.id.tv_address_detail, "1 Harbour Road");
        TestBackend.click(form.findViewById(R.id.rb_women));
        TestBackend.click(form.findViewById(R.id.tv_save));
        TestBackend.await(() -> list.getChildCount() == 1);
        // The name field was never filled, so the expected name is 车主 followed by the last four
        // digits of the signed-in number (0051).
        assertEquals("车主0051", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("1 Harbour Road", text(list.getChildAt(0), R.id.tv_address));

        // Tapping a row reopens the popup titled 编辑地址. The gender chosen on add is expected to
        // come back checked.
        form = form(list.getChildAt(0));
        assertEquals("编辑地址", text(form, R.id.tv_back));
        assertTrue(((android.widget.RadioButton) form.findViewById(R.id.rb_women)).isChecked());
        fill(form, R.id.tv_address_detail, "2 Harbour Road");
        TestBackend.click(form.findViewById(R.id.tv_save));
        // Waits on the row's text, not the row count, because an edit keeps the list at one row.
        TestBackend.await(() -> "2 Harbour Road".equals(text(list.getChildAt(0), R.id.tv_address)));

        TestBackend.click(form(list.getChildAt(0)).findViewById(R.id.tv_address_delete));
        // Delete asks for confirmation in a dialog, and the row goes away only after btn_sure.
        TestBackend.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        TestBackend.await(() -> list.getChildCount() == 0);
    }

    @Test
    public void anEmptyContactNameOrAWrongPhoneIsRefusedBeforeSaving() {
        MapPickerActivity book = open(openSettings("13700000052"), R.id.ll_location, MapPickerActivity.class).get();
        View form = form(book.findViewById(R.id.tv_add_address));
        // A single space as the name is expected to count as empty, so the first refusal names the
        // contact.
        fill(form, R.id.tv_name, " ");
        fill(form, R.id.tv_address, "South Province Lake City");
        fill(form, R.id.tv_address_detail, "3 Lake Road");
        TestBackend.click(form.findViewById(R.id.tv_save));
        assertTrue(ShadowToast.showedToast("请输入联系人"));
        fill(form, R.id.tv_name, "阿明");
        // With a valid name set, clearing the phone moves the refusal to the phone check.
        fill(form, R.id.tv_phone, "");
        TestBackend.click(form.findViewById(R.id.tv_save));
        assertTrue(ShadowToast.showedToast("请检查手机号"));
        // An await whose condition is already true, run before counting rows so the final check
        // comes after any pending work.
        TestBackend.await(() -> true);
        assertEquals(0, ((RecyclerView) book.findViewById(R.id.rlv_address)).getChildCount());
    }
}
