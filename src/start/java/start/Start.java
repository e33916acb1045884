/*
 * The README's start command: mvn -q test -Dtest=Start -Dsteps="wait 6000; tap 150 285; shot help"
 * Launches the game (see Game), plays the steps, prints the top UI after each step. With no
 * steps it runs to the main menu and saves one shot.
 */
package start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Game.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		String _steps = System.getProperty("steps", "").trim();
		if (_steps.isEmpty()) {
			_steps = "wait 6000; shot menu";
		}
		Game _game = new Game();
		System.out.println("start -> " + _game.top());
		for (String _step : _steps.split(";")) {
			_game.step(_step);
			System.out.println(_step.trim() + " -> " + _game.top());
		}
	}
}
