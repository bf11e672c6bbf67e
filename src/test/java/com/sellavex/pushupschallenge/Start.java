package com.sellavex.pushupschallenge;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: runs the app under Robolectric as Android starts it (the manifest's Application and
 * launcher), writes target/home.png and prints the texts on screen. Run with mvn -q test -Dtest=Start.
 */
@RunWith( RobolectricTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
public class Start
{
	@Test
	public void start() throws Exception
	{
		Activity home = Launch.launcher();
		View root = home.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap( root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888 );
		root.draw( new Canvas( b ) );
		try ( FileOutputStream out = new FileOutputStream( "target/home.png" ) )
		{
			b.compress( Bitmap.CompressFormat.PNG, 100, out );
		}
		System.out.println( home.getClass().getSimpleName() + ": " + home.getTitle() );
		print( root );
		System.out.println( "screenshot: target/home.png" );
	}

	private static void print( View v )
	{
		if ( v instanceof TextView && v.isShown() && ( ( TextView ) v ).getText().length() > 0 )
		{
			System.out.println( ( ( TextView ) v ).getText() );
		}
		for ( int i = 0; v instanceof ViewGroup && i < ( ( ViewGroup ) v ).getChildCount(); i++ )
		{
			print( ( ( ViewGroup ) v ).getChildAt( i ) );
		}
	}
}
