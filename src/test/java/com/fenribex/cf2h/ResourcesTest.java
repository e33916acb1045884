/*
 * Scans the Java sources under src/main/java for every R.drawable, R.raw, R.string and R.array
 * reference, then loads each resource as the app would. Each name resolves to its integer id by
 * reflection on the generated R class. Drawables go through MyTool's image loaders or
 * BitmapFactory; strings and arrays are read from MySurfaceView.resources, and raw files are
 * opened as streams. A Game is constructed before any load, and the app's static resources and
 * loaders are used from then on.
 */
package com.fenribex.cf2h;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.sdkv1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import start.Game;

/** Every resource the code names opens through the program's own loaders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Game.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResourcesTest {

	/** "type.name" of every R.type.name in the main sources. */
	private static Set<String> named() throws IOException {
		// A TreeSet keeps the names sorted and drops duplicates, so a resource named in many files
		// is loaded once.
		Set<String> _names = new TreeSet<String>();
		// Group 1 is the type and group 2 the name; \w+ stops at the first non-word character, so
		// "R.string.app_name)" yields "string.app_name".
		Pattern _p = Pattern.compile("R\\.(drawable|raw|string|array)\\.(\\w+)");
		try (Stream<Path> _files = Files.walk(Paths.get("src/main/java"))) {
			// Casting the stream's iterator to Iterable lets a plain for loop drive it, so the
			// IOException from readAllBytes can propagate out.
			for (Path _f : (Iterable<Path>) _files.filter(f -> f.toString().endsWith(".java"))::iterator) {
				if (_f.getFileName().toString().equals("R.java")) {
					continue;
				}
				// The whole file is matched, so references inside comments and string literals are
				// counted too.
				Matcher _m = _p.matcher(new String(Files.readAllBytes(_f), "UTF-8"));
				while (_m.find()) {
					_names.add(_m.group(1) + "." + _m.group(2));
				}
			}
		}
		return _names;
	}

	private static int id(String typeAndName) throws Exception {
		String[] _t = typeAndName.split("\\.");
		// "drawable.i96" splits into "drawable" and "i96", which become the nested class
		// R$drawable and its static field i96; a name missing from R throws here and fails the
		// test.
		return Class.forName(R.class.getName() + "$" + _t[0]).getField(_t[1]).getInt(null);
	}

	@Test
	public void everyNamedResourceLoads() throws Exception {
		new Game();
		Set<String> _names = named();
		// An empty or wrongly rooted source path would give an empty set and a loop that passes
		// without checking anything.
		assertTrue(_names.size() > 500);
		for (String _n : _names) {
			if (_n.equals("drawable.ic_menu_view")) {
				continue; // android.R's, for UWinService.systemNotify
			}
			int _id = id(_n);
			String _name = _n.substring(_n.indexOf('.') + 1);
			if (_n.startsWith("drawable.")) {
				Bitmap _b;
				// The loader is chosen by name: "scene…" drawables use createImage3, i96 and i40
				// are decoded directly, and every other drawable uses createImage1.
				if (_name.startsWith("scene")) {
					_b = MyTool.createImage3(_id);
				} else if (_name.equals("i96") || _name.equals("i40")) {
					_b = BitmapFactory.decodeResource(MySurfaceView.resources, _id);
				} else {
					_b = MyTool.createImage1(_id);
				}
				assertNotNull(_n, _b);
			} else if (_n.startsWith("string.")) {
				assertNotNull(_n, MySurfaceView.resources.getString(_id));
			} else if (_n.startsWith("array.")) {
				assertTrue(_n, MySurfaceView.resources.getStringArray(_id).length > 0);
			} else {
				try (InputStream _in = MySurfaceView.resources.openRawResource(_id)) {
					// read() returns -1 on an empty stream, so a raw file must hold at least one
					// byte.
					assertTrue(_n, _in.read() >= 0);
				}
			}
		}
	}
}
