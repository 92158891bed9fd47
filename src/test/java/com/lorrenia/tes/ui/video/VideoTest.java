/*
 * Signs in as a seed user, opens the video feed and finds the first picture post (type 1) and the
 * first video post (type 2). It taps each one and checks which screen the tap starts. It then
 * opens both screens with the intents the feed built. On the picture screen it likes the post and
 * taps the fabric link. On the player it switches to full screen and likes the video. After each
 * like it checks that the server gained one videoLikes record and that the shown count rose by
 * one.
 */
package com.lorrenia.tes.ui.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrenia.tes.R;
import com.lorrenia.tes.model.bean.VideoBean;
import com.lorrenia.tes.ui.product.FabricDetailActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import testing.Backend;
import testing.BackendTest;
import testing.Screens;

/** The video feed: picture and video posts (#16, job 11). */
public class VideoTest extends BackendTest {

    @Before
    public void signIn() {
        // JUnit runs a superclass's @Before methods first, so this login comes after
        // BackendTest.signOut and every test starts as this seed user.
        Backend.login("13800000001");
    }

    private static int likes() {
        // Likes are counted on the server's videoLikes records, not on the screen, so the like
        // taps below can be checked against what actually reached the backend.
        return Backend.server.records("videoLikes").size();
    }

    @Test
    public void feedPicturePostAndVideoPost() {
        VideoInfoActivity a = Screens.open(VideoInfoActivity.class, null);
        RecyclerView r = a.findViewById(R.id.mRecyclerView);
        Backend.until(() -> !Screens.items(r).isEmpty());
        List<VideoBean> items = Screens.items(r);
        // Both indexes stay -1 until found, so the feed must hold at least one post of each type.
        int pic = -1, vid = -1;
        // Walking from the last item to the first leaves the lowest matching index; types [2,1,1]
        // give pic=1 and vid=0.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getType() == 1) pic = i;
            if (items.get(i).getType() == 2) vid = i;
        }
        r.getChildAt(pic).performClick();
        // getNextStartedActivity hands each started intent out once, so the call after the video
        // tap sees only the video intent.
        Intent picture = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPicActivity.class.getName(), picture.getComponent().getClassName());
        r.getChildAt(vid).performClick();
        Intent video = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());

        // Reopening with the intent the feed built carries its extras, so the screen shows the
        // same post that was tapped.
        VideoPicActivity p = Screens.open(VideoPicActivity.class, picture);
        TextView likeNum = p.findViewById(R.id.mTvLikeNum);
        // The like count loads asynchronously; parsing it before it arrives would fail on an empty
        // string.
        Backend.until(() -> !likeNum.getText().toString().isEmpty());
        int shown = Integer.parseInt(likeNum.getText().toString());
        int before = likes();
        p.findViewById(R.id.mIvLikeIcon).performClick();
        // Waiting on the server record first means the text check below runs after the like's
        // answer has been handled.
        Backend.until(() -> likes() == before + 1);
        assertEquals(String.valueOf(shown + 1), likeNum.getText().toString());
        p.findViewById(R.id.mLayoutFabric).performClick();
        assertEquals(FabricDetailActivity.class.getName(), Screens.next(p));

        VideoPlayActivity pl = Screens.open(VideoPlayActivity.class, video);
        CustomVideoPlayer player = pl.findViewById(R.id.mVideoPlay);
        // The player's like count also loads asynchronously, and it is parsed below.
        Backend.until(() -> !player.cusBotLikeNum.getText().toString().isEmpty());
        pl.findViewById(R.id.btnFullScreen).performClick();
        assertEquals(View.VISIBLE, player.topBar.getVisibility());
        assertEquals(View.GONE, player.fullscreenTopBar.getVisibility());
        player.fullscreenButton.performClick();
        assertEquals(View.VISIBLE, player.fullscreenTopBar.getVisibility());
        int n = Integer.parseInt(player.cusBotLikeNum.getText().toString());
        player.cusBotLike.performClick();
        // before + 2 because the picture like already added one record, and the video post is a
        // different item from the picture post.
        Backend.until(() -> likes() == before + 2);
        assertEquals(String.valueOf(n + 1), player.cusBotLikeNum.getText().toString());
    }
}
