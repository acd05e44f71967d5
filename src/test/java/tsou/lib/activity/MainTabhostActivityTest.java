package tsou.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.AppTestCase;
import tsou.lib.config.TsouConfig;

public class MainTabhostActivityTest extends AppTestCase {

    @Test
    public void startsWithOneTabPerTypeAndHomeShown() {
        MainTabhostActivity activity = Robolectric.buildActivity(MainTabhostActivity.class).setup().get();
        RadioGroup group = (RadioGroup) activity.findViewById(R.id.buttom_radioGroup);
        assertEquals(TsouConfig.TAB_BOTTOM_TYPE.length, group.getChildCount());
        assertTrue(((RadioButton) group.getChildAt(0)).isChecked());
        assertEquals(TsouConfig.BottomType.HOME, group.getChildAt(0).getTag());
        FrameLayout content = (FrameLayout) activity.findViewById(R.id.layout_content);
        assertEquals(1, content.getChildCount());
        assertTrue(activity.getLocalActivityManager().getCurrentActivity() instanceof MainHomeActivity);
    }
}
