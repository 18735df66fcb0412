/*
 * Animates twelve bodies along elliptical orbits around a sun image in a custom Android view. The
 * constructor fills the size and colour tables, loads the bitmaps, and builds a Handler and a
 * worker thread. onSizeChanged derives the pixel scale and orbit parameters from the view size and
 * starts that thread on its first call. On each pass the thread advances every animated body's
 * angle by an areal constant divided by its squared distance, stores screen positions in
 * planetX/planetY, and posts a message whose handler calls invalidate, so onDraw repaints from
 * those arrays. A selectedPlanet of -1 animates and draws all bodies; any other value limits the
 * angle, orbit and drawing steps to that one index.
 */
package com.selvofen.sistemasolarinfantojuvenil.orbit.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.selvofen.sistemasolarinfantojuvenil.R;
import com.selvofen.sistemasolarinfantojuvenil.util.BitmapScaler;
import com.selvofen.sistemasolarinfantojuvenil.util.BitmapScaler.ScaleType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class SolarSystemView extends View implements View.OnClickListener, View.OnLongClickListener
{
    /**
     * Kept for looking up the hint strings in onClick and onLongClick.
     */
    private Context context;
    /** Current animation state of this view. */
    int aniState = 0;
    /** Array of planet colors. */
    static final int[] planetColors = new int[12];
    /** Image of the sun. */
    private Bitmap sunImage;
    /** Number of planets to be used. */
    private int planetCount;
    /**
     * Filled in asset listing order with the files whose names start with "0"; onDraw reads entry
     * i for body i, so it needs planetCount entries, or selectedPlanet + 1 when only one body is
     * shown.
     */
    private ArrayList<Bitmap> planetImages = new ArrayList<Bitmap>();
    /** Holds all planet sizes (in pixels). */
    static float [] planetSizes = new float[13];
    /**
     * Static, so each new view replaces it; onDraw indexes it by body number when showLabels is
     * set, so the resource array needs an entry for every drawn index.
     */
    static  String [] planetNames;
    /**
     * -1 shows all bodies; otherwise this is the index (0 to 11) of the only body whose angle,
     * orbit and image are computed and drawn.
     */
    private int selectedPlanet;

    /** The eccentricity of a conic section is a non-negative real number that
        uniquely characterizes its shape. */
    static final double[] eccentricities = new double[] {
    	0.206,  0.007,  0.017,  0.093, 0.048, 0.056, 0.047, 0.009, 0.248, 0.617, 0.529, 0.967
    };

    /** Defines the semi-major axis of an orbit for each planet. */
    static final double[] semiMajorAxes   = new double[] {
    	0.387, 0.723, 1.000, 1.524, 5.203, 9.540, 19.18, 30.06, 39.53, 2.35, 1.97, 17.83
    };

    /** Defines the orbital period for each planet (measured in Earth years). */
    static final double[] orbitalPeriods   = new double[] {
    	0.241, 0.615, 1.000, 1.881, 11.86, 29.46, 84.01, 164.8, 248.5, 3.61, 2.76, 75.32
    };

    /** Initial angle of the planet on the solar system orbit. */
    static final double[] initialAngles      = new double[] {
    	5.1, 1.4, 1.2, 1.6, 1.2, 4.4, 1.2, 2.0, 5.6, 3.1, 3.1, 3.1
    };

    /** Inclination of the planet's orbit regarding an invariant plane of the solar system. */
    static final double[] inclinations   = new double[] {
        0.0, 0.0, 0.0, 1.75, 0.0, 0.0, 0.0, 0.0, 3.5, 1.2, -0.79, 2.0
    };

    /**
     * Sign applied to each per-frame angle step; the -1 in entry 11 sends that body round the
     * opposite way from the rest.
     */
    static final double[] orbitDirections = new double[] {
    	1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, -1.0
    };

    /** Screen x- and y-coordinate for each planet. */
    float [] planetX, planetY;

    /** Holds angle for each planet on its orbit. */
    double[] angles;
    /** Angle advanced per frame for each planet. */
    double[] angularSpeeds;

    /** Distance between focus and center location of each planet (pixels). */
    float[] planetDistances;

    /** Semi-latus rectum of each orbit (pixels). */
    double[] orbitRadii;

    /** Divided by the squared distance this gives the angle advanced per frame. */
    double[] angularVelocities;

    /** Scale value; adjusted depending on the screen resolution. */
    private double pixelScale;

    /** Stores time step for each frame. */
    private double timeStep;

    /** Either animating or idle. Set to false to stop animation. */
    boolean animating = true;

    /** Draw orbits if true. */
    private boolean drawTracks = true;
    /** Show the hint for short clicks only once. */
    private boolean shortClick = true;
    /** Show the hint for long clicks only once. */
    private boolean longClick = true;

    /** Sine and cosine of the last angle used by {@link #projectPoint(double, float, float)}. */
    private double sinAngle, cosAngle;

    /** Delay between animation frames (milliseconds); adjusted by {@link #adjustFrameDelay(double)}. */
    long frameDelay    = 20;
    /**
     * Its messages carry no data; they only trigger invalidate.
     */
    final Handler h;
    /**
     * Half the view size, set in onSizeChanged; orbit and body coordinates are offsets from this
     * point, and both stay 0 until the first size change.
     */
    float centerX, centerY;

    /**
     * Cumulative factor from setZoom; onSizeChanged reuses it, so the zoom survives a resize.
     */
    private double zoomLevel = 1d;

    /**
     * Shared by orbits, bitmaps and labels; drawOrbits switches it to STROKE, and the style stays
     * set for the drawing that follows in onDraw.
     */
    private Paint paint;

    /** Reusable instance of 2D point. */
    private PointF tmpPoint;

    /** Draw labels of each planet if this flag is set. */
    public boolean showLabels = false;

    public SolarSystemView( Context context, int planetId, int pradius, int aliens )
    {
    	super( context );
    	this.context = context;
        this.selectedPlanet = planetId;
        final Resources res  = context.getResources();

        // Sizes are multiples of pradius and are static, so every instance shares them.
        // loadPlanetImages fits each bitmap into a square three times the size: with pradius 10,
        // entry 4 becomes 60 and its image fits 180 by 180 pixels.
        planetSizes[0] = pradius;
        planetSizes[1] = 1.8f * pradius;
        planetSizes[2] = 2.0f * pradius;
        planetSizes[3] = 1.3f * pradius;
        planetSizes[4] = 6 * pradius;
        planetSizes[5] = 5 * pradius;
        planetSizes[6] = 3 * pradius;
        planetSizes[7] = 2.9f * pradius;
        planetSizes[8] = 1.3f * pradius;
        planetSizes[9] = 0.8f * pradius;
        planetSizes[10] = 0.6f * pradius;
        planetSizes[11] = 1.3f * pradius;
        // Index 12 is read only by loadPlanetImages, for a file at listing position 12; a sun file
        // is rescaled to 40 by 40 regardless.
        planetSizes[12] = 80;
        // API 23 added the getColor overload that takes a theme; older levels use the
        // single-argument form.
        if(Build.VERSION.SDK_INT >= 23) {
            planetColors[0] = res.getColor( R.color.mercury, null );
            planetColors[1] = res.getColor( R.color.venus, null );
            planetColors[2] = res.getColor( R.color.earth, null );
            planetColors[3] = res.getColor( R.color.mars, null );
            planetColors[4] = res.getColor( R.color.jupiter, null );
            planetColors[5] = res.getColor( R.color.saturn, null );
            planetColors[6] = res.getColor( R.color.uranus, null );
            planetColors[7] = res.getColor( R.color.neptune, null );
            planetColors[8] = res.getColor( R.color.pluto, null );
            planetColors[9] = res.getColor( R.color.VB4, null );
            planetColors[10] = res.getColor( R.color.FG, null );
            planetColors[11] = res.getColor( R.color.halley, null );
        }else {
            planetColors[0] = res.getColor( R.color.mercury );
            planetColors[1] = res.getColor( R.color.venus );
            planetColors[2] = res.getColor( R.color.earth );
            planetColors[3] = res.getColor( R.color.mars );
            planetColors[4] = res.getColor( R.color.jupiter );
            planetColors[5] = res.getColor( R.color.saturn );
            planetColors[6] = res.getColor( R.color.uranus );
            planetColors[7] = res.getColor( R.color.neptune );
            planetColors[8] = res.getColor( R.color.pluto );
            planetColors[9] = res.getColor( R.color.VB4 );
            planetColors[10] = res.getColor( R.color.FG );
            planetColors[11] = res.getColor( R.color.halley );
        }
        planetNames = context.getResources().getStringArray( R.array.planets_names );

        // Fixed at 12 to match the orbital tables; every per-body array below has this length.
        planetCount     = 12;
        planetX         = new float [planetCount];
        planetY         = new float [planetCount];
        angles          = new double[planetCount];
        angularSpeeds   = new double[planetCount];
        planetDistances = new float [planetCount];
        orbitRadii      = new double[planetCount];
        angularVelocities = new double[planetCount];

        // With radiusAt's offset ignored, a circular orbit of period T advances 2π/(600·T) radians
        // per frame, so entry 2 goes round once every 600 frames, roughly 12 seconds at the
        // default 20 ms delay.
        timeStep = 5d/3000d;

        tmpPoint = new PointF();

        setOnClickListener(this );
        setOnLongClickListener( this );

        // Only the angles that will be animated get a start value; with a selected body the other
        // entries stay 0 and are never read.
        if( selectedPlanet == -1 )
        {
	        for( int i=0; i<planetCount; i++ )
	        {
	        	angles[i] = initialAngles[i];
	        }
        }
        else
        {
        	angles[selectedPlanet] = initialAngles[selectedPlanet];
        }

        // Must follow the planetSizes assignments, since each bitmap's target size is read from
        // that table.
        loadPlanetImages( context );

        // A Handler created without a Looper argument binds to the constructing thread's Looper,
        // so invalidate runs there while the animation thread only posts messages.
        h = new Handler()
        {
        	@Override public void handleMessage( Message msg )
    		{
        		invalidate(); // Force a redraw with the updated planet positions
        	}
        };

        paint = new Paint();
        // A stroke width of 0 gives hairline orbit lines; the text size of 14 is in pixels.
        paint.setAntiAlias( true );
        paint.setTextSize( 14 );
        paint.setStrokeWidth( 0 );

        // Only created here; onSizeChanged starts it, because positions depend on centerX and
        // pixelScale.
        animationThread = new AnimationThread( h );
    }

    /**
     * Focus-centred polar radius of a conic, p / (1 + e·cos θ), pushed 26 pixels outward. Example:
     * p = 100 and e = 0.5 give 100/1.5 + 26 ≈ 92.7 at θ = 0, and 100/0.5 + 26 = 226 at θ = π.
     */
    private double radiusAt( double semiLatusRectum, double eccentricity, double angleRad )
    {
        return semiLatusRectum / (1.0 + eccentricity * Math.cos( angleRad ))+26d;
    }

    /**
     * Draws the sun and, when drawTracks is set, each orbit as a closed polyline. It uses the same
     * sine/cosine convention as updatePositions, so each body moves along its drawn track.
     */
    private void drawOrbits( Paint p, Canvas c )
    {
    	// sunImage is fitted into 40 by 40, so these offsets place it about the centre.
    	c.drawBitmap( sunImage, centerX -20, centerY -16, p );
        if( drawTracks )
        {
            p.setStyle( Paint.Style.STROKE );
            double angle, segments, dr;
            float lx, ly, nx, ny;
            double r, x, y;
            if( selectedPlanet == -1 )
            {
                // Each orbit starts at the angle where the previous orbit ended
                angle = 0d;

                for( int i=0; i<planetCount; i++ )
		        {
                	p.setColor( planetColors[i]  );
                    // At angle 0 the x term is zero, so the radius alone is projected as the y
                    // coordinate; an angle of 2π left over from the previous orbit yields the same
                    // point.
                    lx = (float) (radiusAt( orbitRadii[i], eccentricities[i], angle ) * Math.cos( angle ));
                    projectPoint(inclinations[i],0,lx);
                    lx = tmpPoint.x+centerX;
                    ly = tmpPoint.y+centerY;
		            // dr·segments is 2π in both cases (0.0419·150 and 0.1257·50), so the path closes.
		            // The 150-segment path serves eccentricities above 0.7, which here is only
		            // entry 11.
		            if(eccentricities[i]>.7)
		            {
		        	    segments = 150;
			            dr = 0.04188790420691172;
		            }
		            else
		            {
		        	    segments = 50;
			            dr = 0.12566371262073517;
		            }
		            angle = 0d;

                    // Each step moves dr further round and joins the last point to the new one;
                    // after the final step the angle is 2π and the line is back at the start
                    // point.
                    for( int j=0; j<segments; j++)
		            {
		                angle += dr;
		                r = (float) radiusAt( orbitRadii[i], eccentricities[i], angle );
						// With x from the sine and y from the cosine, angle 0 with zero rotation
						// lands directly above the centre.
						x = r*Math.sin( angle );
						y = r*Math.cos( angle );
						projectPoint(inclinations[i],(float)x,(float)y);
						x = tmpPoint.x;
						y = tmpPoint.y;
		                nx = (float) x+centerX;
		                ny = (float) y+centerY;
		                c.drawLine( lx, ly, nx, ny, p );
		                lx = nx;
		                ly = ny;
		            }
                }
            }
            else
            {
            	p.setColor( planetColors[selectedPlanet]  );
                angle = 0d;
                // The same closed polyline for the selected body only; its angle starts at 0 here,
                // so nothing carries over.
                lx = (float) (radiusAt( orbitRadii[selectedPlanet], eccentricities[selectedPlanet], 0d ) * Math.cos( 0d ));
                projectPoint(inclinations[selectedPlanet],0,lx);
                lx = tmpPoint.x+centerX;
                ly = tmpPoint.y+centerY;
	            if(eccentricities[selectedPlanet]>.7)
	            {
	        	    segments = 150;
		            dr = 0.04188790420691172;
	            }
	            else
	            {
	        	    segments = 50;
		            dr = 0.12566371262073517;
	            }
		        for( int j=0; j<segments; j++)
		        {
		            angle += dr;
		            r = (float) radiusAt( orbitRadii[selectedPlanet], eccentricities[selectedPlanet], angle );
					x = r*Math.sin( angle );
					y = r*Math.cos( angle );
					projectPoint(inclinations[selectedPlanet],(float)x,(float)y);
					x = tmpPoint.x;
					y = tmpPoint.y;
		            nx = (float) x+centerX;
		            ny = (float) y+centerY;
		            c.drawLine( lx, ly, nx, ny, p );
		            lx = nx;
		            ly = ny;
		        }
            }
        }
    }

    /**
     * Loads all planet images and the sun image.
     * @param context App context (needed for retrieving the image assets).
     */
    private void loadPlanetImages( Context context )
    {
        AssetManager assets = context.getAssets();
        String[] strFiles = new String[0];
        // A failed listing leaves the empty array, so nothing is loaded.
        try { strFiles = context.getAssets().list("planets"); } catch( IOException e ) { e.printStackTrace(); }
        Bitmap d;
        if( strFiles != null )
        {
            for( int i=0; i<strFiles.length; i++ )
            {
                InputStream stream = null;
            	// The target size comes from the file's listing position, not from a planet index,
            	// so the two agree only when each body file's position equals its index. A
            	// fourteenth file would index past the 13-entry table.
            	float size = planetSizes[i]*3;

                try
                {
                    stream = assets.open( "planets/" + strFiles[i] );
                    d = BitmapFactory.decodeStream( stream );
                    Bitmap image = BitmapScaler.scale( d, (int)size, (int)size, ScaleType.FIT );
                    // Files named with a leading "0" are body images appended in listing order;
                    // any other file becomes the sun, and a later one replaces an earlier one.
                    if(strFiles[i].startsWith("0"))
                    	planetImages.add( image );
                    else
                        sunImage = BitmapScaler.scale(d, 40, 40, ScaleType.FIT);

                }
                catch( IOException e ) { e.printStackTrace(); }
                finally
                {
                    // Closing in finally releases the stream whether decoding succeeded or threw
                    // an IOException.
                    if( stream != null )
                        try { stream.close(); } catch( IOException e ) { e.printStackTrace(); }
                }
            }
        }
    }

    /**
     * Rotates (ox, oy) clockwise by angle radians and negates y to get canvas coordinates, leaving
     * the result in tmpPoint for the caller to read before the next call. Example: angle 0 with
     * (0, 100) gives (0, -100); angle π/2 with (0, 100) gives (100, 0).
     */
    void projectPoint( double angle, final float ox, final float oy )
    {
        sinAngle = Math.sin( angle );
        cosAngle = Math.cos( angle );
    	tmpPoint.x = (float) (ox * cosAngle + oy * sinAngle);
        tmpPoint.y = -(float) (-ox * sinAngle + oy * cosAngle);
    }

    /**
     * Used to animate the view (calculates new positions for each planets on its orbit).
     */
    private class AnimationThread extends Thread
    {
    	Handler h;

    	AnimationThread( Handler h )
        {
    		this.h = h;
    	}

    	/**
    	 * Calculates new position for each planet
    	 */
    	private void updatePositions()
        {
            // Runs only while animating, on the animation thread, and writes the arrays that
            // onDraw reads.
            if( selectedPlanet == -1 )
            {
        	    for( int i=0; i<planetCount; i++ )
		        {
        	    	// The step is direction·h/r², using last frame's distance, so r²·dθ stays
        	    	// constant and bodies move faster near the focus. Example: h = -100 and r =
        	    	// 125 give a step of -0.0064 rad.
        	    	angularSpeeds[i]  = orbitDirections[i]*angularVelocities[i]/planetDistances[i]/planetDistances[i];
    	    	    angles[i]         += angularSpeeds[i];
                    planetDistances[i]  = (float) radiusAt( orbitRadii[i], eccentricities[i], angles[i]);

                    // Stored as the top-left of a box offset by the body size; onDraw adds the
                    // size back to recover the centre offset.
                    planetX[i]        = (float)(planetDistances[i]*Math.sin(angles[i]))+centerX-planetSizes[i];
        	        planetY[i]        = centerY-(float)(planetDistances[i]*Math.cos(angles[i]))-planetSizes[i];
		        }
            }    
            else
            {
        	    angularSpeeds[selectedPlanet]  = orbitDirections[selectedPlanet]*angularVelocities[selectedPlanet]/planetDistances[selectedPlanet]/planetDistances[selectedPlanet];
    		    angles[selectedPlanet]         += angularSpeeds[selectedPlanet];
                planetDistances[selectedPlanet]  = (float) radiusAt( orbitRadii[selectedPlanet], eccentricities[selectedPlanet], angles[selectedPlanet]);

            	planetX[selectedPlanet]        = (float)(planetDistances[selectedPlanet]*Math.sin(angles[selectedPlanet]  ))+centerX-planetSizes[selectedPlanet];
        	    planetY[selectedPlanet]        = centerY-(float)(planetDistances[selectedPlanet]*Math.cos(angles[selectedPlanet]  ))-planetSizes[selectedPlanet];
            }
        }

    	/**
    	 * Loops while aniState stays 1 and updates only while animating, but posts a redraw on
    	 * every pass, so the view keeps repainting while paused.
    	 */
    	@Override public void run()
    	{
            aniState = 1;
            while( aniState == 1 )
    	    {
    			if( animating )
    	    		updatePositions();
    			try
    		    {
    	    		// frameDelay is re-read on every pass, so adjustFrameDelay takes effect on the
    	    		// next frame; an interrupt is only logged and the loop continues.
    	    		Thread.sleep( frameDelay );
    	    	}
    			catch( InterruptedException e )
    		    {
    	    		Log.e( "ERROR", "Thread was Interrupted" );
    	    	}
    			Message msg = h.obtainMessage();
    			h.sendMessage( msg );
    		}
    	}
    }

    private AnimationThread animationThread;

    /**
     * Toggles orbit drawing and shows the hint toast on the first click only; the next repaint
     * comes from the animation thread's messages.
     */
    @Override public void onClick( View v )
    {
        String msg = context.getString( R.string.short_click_text );
        drawTracks = !drawTracks;
        if( shortClick )
            Toast.makeText( getContext(), msg, Toast.LENGTH_LONG ).show();
        shortClick = false;
    }

    /**
     * Multiplies the animation interval (frame delay) by the given factor.
     * @param f Factor to apply.
     * @return  New frame delay, -1 while paused, or -2 if the delay cannot get shorter.
     */
    public long adjustFrameDelay( double f )
    {
    	// While paused the delay stays unchanged, and -1 reports that.
    	if( !animating ) return -1;
    	// At the 1 ms floor any shrinking factor is refused with -2.
    	if( frameDelay == 1L && f < 1f ) return -2;
    	// Truncates toward zero and clamps at 1: 20·0.5 gives 10, and 3·0.5 gives 1.
    	frameDelay = Math.max( (long)(frameDelay*f), 1L );
    	// A small delay could not grow otherwise: 1·1.5 truncates back to 1, and adding 2 turns it
    	// into 3.
    	if( frameDelay < 10L && f > 1f )
    	{
    		frameDelay += 2;
    	}
    	return frameDelay;
    }

    /**
     * Paints the orbits and sun, then each body image centred on its projected position, with an
     * optional label.
     */
    @Override
    public void onDraw( Canvas c )
    {
    	super.onDraw( c );

		drawOrbits( paint, c );

		paint.setColor( Color.LTGRAY );
        if( selectedPlanet == -1 ) // Draw all planets if selectedPlanet equals -1
        {
            Bitmap bitmap = null;
            float left, top;
    	    for( int i = 0; i < planetCount; i++ )
    		{
    	    	c.save();
    	    	c.translate( centerX, centerY );
    	    	// Adding the size back and flipping y recovers the orbit offset (d·sin, d·cos),
    	    	// which is projected the same way as the track points.
    	    	projectPoint(inclinations[i],planetX[i]-centerX+planetSizes[i],-planetY[i]+centerY-planetSizes[i]);
    	    	// Bitmaps are 3·size wide, so subtracting 1.5·size centres each image on the
    	    	// projected point.
    	    	left = tmpPoint.x-3*planetSizes[i]/2;
    	    	top = tmpPoint.y-3*planetSizes[i]/2;
    	    	bitmap = planetImages.get( i );
                c.drawBitmap(bitmap, left, top, paint );
    	    	// After this translate, the label starts size + 5 pixels right of the centre, with
    	    	// its baseline size pixels above it.
    	    	c.translate( tmpPoint.x-planetSizes[i], tmpPoint.y-planetSizes[i] );
    	    	if( showLabels )
                c.drawText(planetNames[i], 2*planetSizes[i] + 5, 0 , paint);
    	    	// Undoes both translations before the next body.
    	    	c.restore();
    		}
        }
        else
        {
            c.save();
            c.translate( centerX, centerY );
            projectPoint(inclinations[selectedPlanet],planetX[selectedPlanet]-centerX+planetSizes[selectedPlanet],-planetY[selectedPlanet]+centerY-planetSizes[selectedPlanet]);
            // Here the image's top-left sits size + 10 pixels up and left of the projected point.
            float left = tmpPoint.x-planetSizes[selectedPlanet]-10;
            float top = tmpPoint.y-planetSizes[selectedPlanet]-10;
            c.drawBitmap( planetImages.get(selectedPlanet), left, top, paint );
            c.translate( tmpPoint.x-planetSizes[selectedPlanet], tmpPoint.y-planetSizes[selectedPlanet]);
            projectPoint(inclinations[selectedPlanet],planetX[selectedPlanet]-planetSizes[selectedPlanet],planetX[selectedPlanet]+planetSizes[selectedPlanet]);
            if( showLabels )
                c.drawText(planetNames[selectedPlanet], 2*planetSizes[selectedPlanet] + 5, 0, paint);
            c.restore();
        }
    }

    /**
     * Toggles position updates and shows the hint once; returning true consumes the long press, so
     * onClick does not also fire.
     */
    @Override public boolean onLongClick( View v )
    {
    	String msg = context.getString( R.string.long_click_text );
        animating = !animating;
        if( longClick )
            Toast.makeText( getContext(), msg, Toast.LENGTH_LONG ).show();
        longClick = false;
        return true;
    }

    @Override
    protected void onSizeChanged( int xNew, int yNew, int xOld, int yOld )
    {
        // Integer division comes first: a width of 1081 gives 540.0.
        centerX = xNew / 2 + 0f;
        centerY = yNew / 2 + 0f;

        // At zoom 1, entry 4's semi-major axis spans 95% of the shorter half-side: a 1080 by 1920
        // view gives 0.95·540/5.203 ≈ 98.6 pixels per unit, and orbits with larger axes reach past
        // the edge.
        pixelScale = 0.95d*zoomLevel * Math.min( centerX, centerY ) / semiMajorAxes[4];
        if( selectedPlanet == -1 )
        {
            for( int i=0; i < planetCount; i++ )
    	    {   		
                // Semi-latus rectum p = a(1 − e²) in pixels, the numerator in radiusAt.
                orbitRadii[i]         = pixelScale*semiMajorAxes[i]*(1d-eccentricities[i]*eccentricities[i]);
                // Negated areal constant h = 2π·a²·√(1 − e²)·timeStep/T. Entry 2 at 98.6 pixels
                // per unit gives about -101.8, so at r ≈ 124 (p ≈ 98.6 plus 26) one frame moves
                // about -0.0066 rad.
                angularVelocities[i]  = -Math.PI*2d*Math.sqrt(1d-eccentricities[i]*eccentricities[i])*timeStep *(pixelScale*semiMajorAxes[i])*(pixelScale*semiMajorAxes[i])/orbitalPeriods[i];
                // Needed before the first updatePositions divides by it.
                planetDistances[i]    = (float) radiusAt( orbitRadii[i], eccentricities[i], angles[i]);
    	        angularSpeeds[i]      = angularVelocities[i]/planetDistances[i]/planetDistances[i];
                planetX[i]            = centerX - planetDistances[i] * (float)Math.sin( angles[i]  ) - planetSizes[i];
                planetY[i]            = centerY - planetDistances[i] * (float)Math.cos( angles[i]  ) - planetSizes[i];
            }
        }
        else
        {
            orbitRadii[selectedPlanet]        = pixelScale*semiMajorAxes[selectedPlanet]*(1d-eccentricities[selectedPlanet]*eccentricities[selectedPlanet]);
            angularVelocities[selectedPlanet] = -Math.PI*2d*Math.sqrt(1d-eccentricities[selectedPlanet]*eccentricities[selectedPlanet])*timeStep*(pixelScale*semiMajorAxes[selectedPlanet])*(pixelScale*semiMajorAxes[selectedPlanet])/orbitalPeriods[selectedPlanet];
            planetDistances[selectedPlanet]   = (float) radiusAt( orbitRadii[selectedPlanet], eccentricities[selectedPlanet], angles[selectedPlanet]);
            angularSpeeds[selectedPlanet]     = angularVelocities[selectedPlanet]/planetDistances[selectedPlanet]/planetDistances[selectedPlanet];
            planetX[selectedPlanet]           = centerX-planetDistances[selectedPlanet] * (float)Math.sin( angles[selectedPlanet] )-planetSizes[selectedPlanet];
            planetY[selectedPlanet]           = centerY-planetDistances[selectedPlanet] * (float)Math.cos( angles[selectedPlanet] )-planetSizes[selectedPlanet];
        }
        // Starts the thread on the first size change only; later changes just recompute the tables
        // it reads.
        if( !animationThread.isAlive() )
        	animationThread.start();
    }

    /**
     * Ignored while paused. Only the scale, semi-latus rectum and areal constant change here;
     * distances and positions follow on the next updatePositions, whose first step still divides
     * by the old distance.
     */
    public void setZoom( double z )
    {
        if( !animating )
    	    return;
        // Factors compound: calling with 2 and then 0.5 restores the original scale.
        zoomLevel *= z;
        pixelScale  = 0.95d*zoomLevel * Math.min( centerX, centerY ) / semiMajorAxes[4];
        if( selectedPlanet == -1 )
        {
            for( int i=0; i<planetCount; i++ )
    	    {
                orbitRadii[i]         = pixelScale*semiMajorAxes[i]*(1d-eccentricities[i]*eccentricities[i]);
                angularVelocities[i]  = -Math.PI*2d*Math.sqrt(1d-eccentricities[i]*eccentricities[i])*timeStep *(pixelScale*semiMajorAxes[i])*(pixelScale*semiMajorAxes[i])/orbitalPeriods[i];
            }
        }
        else
        {
            orbitRadii[selectedPlanet]        = pixelScale*semiMajorAxes[selectedPlanet]*(1d-eccentricities[selectedPlanet]*eccentricities[selectedPlanet]);
            angularVelocities[selectedPlanet] = -Math.PI*2d*Math.sqrt(1d-eccentricities[selectedPlanet]*eccentricities[selectedPlanet])*timeStep*(pixelScale*semiMajorAxes[selectedPlanet])*(pixelScale*semiMajorAxes[selectedPlanet])/orbitalPeriods[selectedPlanet];
	    }
    }
}
