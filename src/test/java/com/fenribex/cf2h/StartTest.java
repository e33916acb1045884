/*
 * Boots the game through Game and checks three paths: the logo giving way to the main menu with
 * music, the music manager's clean ending its player, and the back key's exit popup being
 * cancelled or confirmed. The music and tap helpers are shared with the other test classes.
 */
package com.fenribex.cf2h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.object.Buttons;
import com.fenribex.cf2h.ui.UIManager;
import start.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

/** J1 start and J12 exit, through the start (Game). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Game.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	static MediaPlayer music() throws Exception {
		// The player is a private field of the MusicManager singleton, read by reflection so tests
		// can ask isPlaying.
		Field _field = MusicManager.class.getDeclaredField("mediaPlayer");
		_field.setAccessible(true);
		return (MediaPlayer) _field.get(MusicManager.getInstance());
	}

	static void tap(Game game, String button) {
		// Buttons are looked up on whichever UI is UMain, so a tap always targets the top screen
		// and fails if the name is absent.
		int[] _c = Buttons.center(UIManager.getInstance().UMain, button);
		game.tap(_c[0], _c[1]);
	}

	@Test
	public void logoThenMainMenuWithMusic() throws Exception {
		Game _game = new Game();
		assertEquals("LogoUI", _game.top());
		_game.run(4000);
		// Still on the logo at 4000 ms and on the menu by 5500 ms, so the switch falls between
		// them.
		assertEquals("LogoUI", _game.top());
		_game.run(1500);
		assertEquals("MainMenuUI", _game.top());
		assertTrue(music().isPlaying());
	}

	@Test
	public void cleanedMusicReleasesItsTrack() throws Exception {
		Game _game = new Game();
		_game.run(5500);
		MediaPlayer _track = music();
		MusicManager.getInstance().clean();
		// END is the state MediaPlayer enters after release(), so the track was released, not
		// merely stopped.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(_track).getState());
	}

	@Test
	public void backKeyAsksThenEndsTheApp() throws Exception {
		Game _game = new Game();
		_game.run(5500);
		// The first back opens a popup and its back button cancels it; a second back confirmed
		// with ok finishes the activity and stops the music.
		_game.back();
		assertEquals("PopupUI", _game.top());
		tap(_game, "back");
		assertEquals("MainMenuUI", _game.top());
		_game.back();
		tap(_game, "ok");
		assertTrue(_game.activity.isFinishing());
		assertFalse(music().isPlaying());
	}
}
