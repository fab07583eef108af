/*
 * Exercises public entry points one at a time: the app-list network call through APIClient, the
 * parcel round trip of ExtendableSavedState, the two reveal animator listeners against a stub
 * view, the guide overlay that MainActivity builds, and the layout of MainActi_vi_ty. The tests
 * share nothing except the AppTest helpers app, waitFor and texts.
 */
package com.belrador.superfastvpn.securevpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belrador.superfastvpn.securevpn.Data.APIClient;
import com.belrador.superfastvpn.securevpn.Data.APIInterface;
import com.belrador.superfastvpn.securevpn.Data.AppList;
import com.belrador.superfastvpn.securevpn.activity.MainActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.reveal.OverlayDrawableListener;
import app.reveal.RevealEndListener;
import app.savedstate.ExtendableSavedState;

public class PublicCallsTest extends AppTest {
    @Test
    public void appListCallPostsAccountAndParsesTheList() {
        // The README's call
        APIInterface api = APIClient.getClient().create(APIInterface.class);
        // A one-slot array lets the anonymous callback hand back either the response or the
        // failure. If the call fails, the cast below throws and the test fails.
        Object[] got = new Object[1];
        api.doGetAppList("user@example.com").enqueue(new Callback<AppList>() {
            public void onResponse(Call<AppList> call, Response<AppList> response) { got[0] = response; }
            public void onFailure(Call<AppList> call, Throwable t) { got[0] = t; }
        });
        waitFor(() -> got[0] != null);
        Response<AppList> response = (Response<AppList>) got[0];
        Request sent = response.raw().request();
        // The account is sent as the first field of a form body in a POST.
        assertEquals("POST /console/api/api.php", sent.method() + " " + sent.url().encodedPath());
        FormBody form = (FormBody) sent.body();
        assertEquals("account_name=user@example.com", form.name(0) + "=" + form.value(0));
        // The interceptor read the body first; it still parses in full
        assertEquals("success", response.body().getMESSAGE());
        assertEquals(3, response.body().getDATA().size());
        AppList.DATum first = response.body().getDATA().get(0);
        assertEquals("1 com.example.notes Notes icons/notes.png",
                first.getID() + " " + first.getPackageName() + " " + first.getName() + " " + first.getIcon());
    }

    @Test
    public void savedStateRoundTripsThroughParcel() {
        Bundle superState = new Bundle(), a = new Bundle(), b = new Bundle();
        superState.putInt("scroll", 7);
        a.putString("text", "hello");
        b.putBoolean("open", true);
        Parcel p = Parcel.obtain();
        // The parcel is written in the order the creator reads it: super state, entry count, key
        // array, then a typed array of bundles. Writing it out again and reading it a second time
        // checks that writeToParcel keeps that same order.
        p.writeParcelable(superState, 0);
        p.writeInt(2);
        p.writeStringArray(new String[]{"a", "b"});
        p.writeTypedArray(new Bundle[]{a, b}, 0);
        p.setDataPosition(0);
        ExtendableSavedState first = ExtendableSavedState.CREATOR.createFromParcel(p);
        Parcel q = Parcel.obtain();
        first.writeToParcel(q, 0);
        q.setDataPosition(0);
        ExtendableSavedState back = ExtendableSavedState.CREATOR.createFromParcel(q);
        assertEquals(7, ((Bundle) back.a).getInt("scroll"));
        assertEquals(2, back.childStates.size());
        assertEquals("a", back.childStates.keyAt(0));
        assertEquals("hello", back.childStates.valueAt(0).getString("text"));
        assertEquals("b", back.childStates.keyAt(1));
        assertTrue(back.childStates.valueAt(1).getBoolean("open"));
        // The whole string is passed as the message, so a failed match shows what toString
        // produced.
        assertTrue(back.toString(), back.toString().contains(" states={a=Bundle[{text=hello}], b=Bundle[{open=true}]}"));
    }

    /**
     * Stub target for the reveal listeners. It records the overlay it is given, and getRevealInfo
     * returns a new object carrying only c, so a listener's change reaches the view only through
     * setRevealInfo.
     */
    static class RevealView extends View implements p4.c_2 {
        Drawable overlay;
        e_2 info = new e_2();

        RevealView() { super(app()); }

        public void setCircularRevealOverlayDrawable(Drawable d) { overlay = d; }

        public e_2 getRevealInfo() {
            e_2 copy = new e_2();
            copy.c = info.c;
            return copy;
        }

        public void setRevealInfo(e_2 i) { info = i; }
    }

    @Test
    public void revealListenersSetOverlayWhileRunningAndResetRadiusAtEnd() {
        RevealView view = new RevealView();
        view.info.c = 40;
        Drawable overlay = new ColorDrawable(0x80FF0000);
        ValueAnimator anim = ValueAnimator.ofFloat(0, 1).setDuration(300);
        anim.addListener(new OverlayDrawableListener(null, view, overlay));
        anim.addListener(new RevealEndListener(null, view));
        // On start, the overlay listener hands the view its drawable while c keeps its value of
        // 40. Idling 400 ms of looper time runs past the 300 ms duration, and at the end the
        // overlay is cleared and c is set to Float.MAX_VALUE.
        anim.start();
        assertSame(overlay, view.overlay);
        assertEquals(40, view.info.c, 0);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertNull(view.overlay);
        assertEquals(Float.MAX_VALUE, view.info.c, 0);
    }

    @Test
    public void guideViewShowsOverTheViewWithItsTextAndShape() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        Button target = new Button(main);
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(target, 200, 100);
        String[] dismissed = new String[1];
        w7.b_2 guide = main.createGuideView(target, "Tap here to connect", false, true, false, false, false,
                false, false, u7.c_2.CENTER, u7.b_2.MINIMUM, u7.f_2.RECTANGLE, "guide_connect", true, id -> dismissed[0] = id);
        // The guide joins the window's decor view later, so the test waits for it to be attached
        // before reading its texts.
        waitFor(() -> guide.getParent() == decor);
        assertTrue(texts(guide).contains("Tap here to connect"));
        // A tap in the target's corner is inside its rectangle (outside a circle): the guide goes
        int[] t = new int[2], g = new int[2];
        target.getLocationInWindow(t);
        guide.getLocationInWindow(g);
        // Both positions are in window coordinates, so their difference plus 3 px gives a point
        // just inside the target's corner, measured in the guide.
        float x = t[0] - g[0] + 3, y = t[1] - g[1] + 3;
        guide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        guide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        assertNull(guide.getParent());
        // The dismiss callback receives the id given at creation.
        assertEquals("guide_connect", dismissed[0]);
        // On an activity that is only constructed and never created through its lifecycle,
        // createGuideView returns null.
        assertNull(new MainActivity().createGuideView(target, "x", false, true, false, false, false,
                false, false, u7.c_2.CENTER, u7.b_2.MINIMUM, u7.f_2.CIRCLE, "guide_x", true, id -> { }));
    }

    @Test
    public void mainActi_vi_tyShowsItsLayout() {
        MainActi_vi_ty a = Robolectric.buildActivity(MainActi_vi_ty.class).setup().get();
        // The only text in the layout is the app name.
        assertEquals(app().getString(R.string.app_name) + " | ", texts(a.findViewById(android.R.id.content)));
    }
}
