/*
 * Draws player-control icons into new ARGB_8888 bitmaps: a speaker with sound waves, a speaker
 * with a cross, a play triangle, a back arrow and a shadowed colored circle. Each public method
 * allocates its own bitmap, canvas and paints, and nothing is cached between calls. If allocation
 * raises OutOfMemoryError, the method logs it and returns null. The speaker and arrow shapes sit
 * on a 100-unit grid scaled by size / 100. Both volume icons call drawSpeakerBase first, because
 * it turns their shared paint white before they draw their own strokes.
 */
package com.my.target.core.resources;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.my.target.Logger;

public final class IconsExtra
{
	@Nullable
	public static Bitmap getVolumeOnIcon(int size)
	{
		Bitmap bitmap = null;
		try
		{
			// Only OutOfMemoryError is caught; a zero or negative size makes createBitmap throw
			// IllegalArgumentException, which reaches the caller.
			bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		}
		catch(OutOfMemoryError e)
		{
			Logger.log("cannot build icon: OOME");
		}

		if(bitmap == null)
			return null;

		// For size 48 the ratio is 0.48, so grid x 57 lands at 27.36 px.
		float ratio = size / 100f;

		Paint iconPaint = new Paint();
		iconPaint.setColor(Color.TRANSPARENT);
		iconPaint.setStyle(Paint.Style.STROKE);
		Canvas canvas = new Canvas(bitmap);
		drawSpeakerBase(ratio, size, iconPaint, canvas);

		RectF rect1 = new RectF(57 * ratio, 45 * ratio, 67 * ratio, 55 * ratio);
		// Start 90 with sweep -180 runs from the bottom through the right to the top, and
		// useCenter false keeps the arc open, giving right-facing half rings of radius 5 and 10
		// units around (62, 50).
		canvas.drawArc(rect1, 90, -180, false, iconPaint);

		RectF rect2 = new RectF(52 * ratio, 40 * ratio, 72 * ratio, 60 * ratio);
		canvas.drawArc(rect2, 90, -180, false, iconPaint);

		return bitmap;
	}

	@Nullable
	public static Bitmap getVolumeOffIcon(int size)
	{
		Bitmap bitmap = null;
		try
		{
			bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		}
		catch(OutOfMemoryError e)
		{
			Logger.log("cannot build icon: OOME");
		}

		if(bitmap == null)
			return null;

		float ratio = size / 100f;

		Paint iconPaint = new Paint();
		iconPaint.setColor(Color.TRANSPARENT);
		iconPaint.setStyle(Paint.Style.STROKE);
		Canvas canvas = new Canvas(bitmap);
		drawSpeakerBase(ratio, size, iconPaint, canvas);

		Path path = new Path();
		path.setFillType(Path.FillType.EVEN_ODD);
		// The second moveTo splits this into two separate strokes that cross at (72, 50), forming
		// an X beside the speaker.
		path.moveTo(62 * ratio, 40 * ratio);
		path.lineTo(82 * ratio, 60 * ratio);
		path.moveTo(62 * ratio, 60 * ratio);
		path.lineTo(82 * ratio, 40 * ratio);
		canvas.drawPath(path, iconPaint);

		return bitmap;
	}

	@Nullable
	public static Bitmap getPlayIcon(int size)
	{
		// These are integer divisions: for size 64, cornersIndent is 2, padding 16, indent 18 and
		// oneEighth 8, so the triangle points are (24, 18), (24, 46) and (48, 32).
		int cornersIndent = size / 32;
		int padding = size / 4;
		int indent = padding + cornersIndent;
		int oneEighth = size / 8;

		Bitmap bitmap = null;
		try
		{
			bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		}
		catch(OutOfMemoryError e)
		{
			Logger.log("cannot build play icon: OOME");
		}

		if(bitmap == null)
			return null;

		Canvas canvas = new Canvas(bitmap);
		Paint bgPaint = new Paint();
		bgPaint.setAntiAlias(true);
		bgPaint.setColor(0x88000000);

		canvas.drawOval(new RectF(0, 0, size, size), bgPaint);

		Paint iconPaint = new Paint();
		iconPaint.setColor(Color.TRANSPARENT);
		canvas.drawPaint(iconPaint);
		iconPaint.setStrokeWidth(4);
		iconPaint.setColor(0xff00abf2);
		iconPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		iconPaint.setAntiAlias(true);

		Point point1 = new Point(oneEighth * 3, indent);
		Point point2 = new Point(oneEighth * 3, size - indent);
		Point point3 = new Point(size - oneEighth * 2, size / 2);

		Path path = new Path();
		path.setFillType(Path.FillType.EVEN_ODD);
		path.moveTo(point1.x, point1.y);
		path.lineTo(point2.x, point2.y);
		path.lineTo(point3.x, point3.y);
		path.lineTo(point1.x, point1.y);
		path.close();

		canvas.drawPath(path, iconPaint);

		return bitmap;
	}

	@Nullable
	public static Bitmap getShadowCircle(int size, int circleColor)
	{
		Bitmap bitmap = null;
		try
		{
			// The side is size + size / 10, cast to int, and the oval spans size / 10 to size, so
			// size 100 gives a 110 px bitmap holding a 90 px circle with room left for the shadow.
			bitmap = Bitmap.createBitmap((int) (size + size / 10f), (int) (size + size / 10f),
					Bitmap.Config.ARGB_8888);
		}
		catch(OutOfMemoryError e)
		{
			Logger.log("cannot build play icon: OOME");
		}

		if(bitmap == null)
			return null;

		Canvas canvas = new Canvas(bitmap);
		Paint circleBackground = new Paint();
		// Light-gray shadow with blur radius 2, shifted 2 px down.
		circleBackground.setShadowLayer(2f, 0f, 2f, Color.LTGRAY);
		circleBackground.setAntiAlias(true);
		circleBackground.setColor(circleColor);

		canvas.drawOval(new RectF(size / 10f, size / 10f, size, size), circleBackground);

		return bitmap;
	}

	@Nullable
	public static Bitmap getBackIcon(int size)
	{
		Bitmap bitmap = null;
		try
		{
			bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		}
		catch(OutOfMemoryError e)
		{
			Logger.log("cannot build icon: OOME");
		}

		if(bitmap == null)
			return null;

		float ratio = size / 100f;

		Paint iconPaint = new Paint();
		iconPaint.setStyle(Paint.Style.FILL);
		Canvas canvas = new Canvas(bitmap);

		float strokeWidth = 3 * ratio;
		iconPaint.setStrokeWidth(strokeWidth);
		iconPaint.setColor(Color.WHITE);
		iconPaint.setAntiAlias(true);

		Path path = new Path();
		path.setFillType(Path.FillType.EVEN_ODD);
		// Filled arrow with its tip at (7, 50), the head edge at x 48 from y 18 to 82, and a shaft
		// from x 48 to 92 between y 35 and 65.
		path.moveTo(48 * ratio, 18 * ratio);
		path.lineTo(7 * ratio, 50 * ratio);
		path.lineTo(48 * ratio, 82 * ratio);
		path.lineTo(48 * ratio, 65 * ratio);
		path.lineTo(92 * ratio, 65 * ratio);
		path.lineTo(92 * ratio, 35 * ratio);
		path.lineTo(48 * ratio, 35 * ratio);
		path.close();

		canvas.drawPath(path, iconPaint);

		return bitmap;
	}

	/**
	 * Leaves iconPaint white, anti-aliased and with the 3-unit stroke width, and the callers keep
	 * using it in that state after this returns.
	 */
	private static void drawSpeakerBase(float ratio, int size, @NonNull Paint iconPaint,
			@NonNull Canvas canvas)
	{
		float strokeWidth = (3 * ratio);

		Paint bgPaint = new Paint();
		bgPaint.setAntiAlias(true);
		bgPaint.setColor(0x88000000);
		canvas.drawOval(new RectF(0, 0, size, size), bgPaint);

		Paint whiteCircle = new Paint();
		whiteCircle.setAntiAlias(true);
		whiteCircle.setStyle(Paint.Style.STROKE);
		whiteCircle.setStrokeWidth(strokeWidth);
		whiteCircle.setColor(Color.WHITE);
		// The radius is inset by half the stroke so the ring's outer edge meets the border;
		// integer size / 2 makes size 45 give center 22 and radius 22 - 0.675 = 21.325.
		canvas.drawCircle(size / 2, size / 2, size / 2 - strokeWidth / 2, whiteCircle);

		iconPaint.setStrokeWidth(strokeWidth);
		iconPaint.setColor(Color.WHITE);
		iconPaint.setAntiAlias(true);

		Path path = new Path();
		path.setFillType(Path.FillType.EVEN_ODD);
		// In STROKE style this outlines a box from x 23 to 38 and a cone flaring right to x 56;
		// the contour begun at (38, 38) retraces the box's top edge.
		path.moveTo(23 * ratio, 38 * ratio);
		path.lineTo(23 * ratio, 60 * ratio);
		path.lineTo(38 * ratio, 60 * ratio);
		path.lineTo(38 * ratio, 38 * ratio);
		path.lineTo(56 * ratio, 27 * ratio);
		path.lineTo(56 * ratio, 71 * ratio);
		path.lineTo(38 * ratio, 60 * ratio);
		path.moveTo(38 * ratio, 38 * ratio);
		path.lineTo(23 * ratio, 38 * ratio);
		path.close();
		canvas.drawPath(path, iconPaint);
	}
}
