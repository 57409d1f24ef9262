/*
 * Renders play and volume icons into new square ARGB_8888 bitmaps with side size, logging and
 * returning null when allocation raises OutOfMemoryError. Each call builds its own bitmap, canvas
 * and paints, so the results are independent. Both volume icons first call drawSpeakerBase. It
 * paints the shared background and speaker, turns the caller's paint white, and returns the same
 * canvas it received so the caller can keep drawing on it.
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

public final class PlayerIcons
{
	@Nullable
	public static Bitmap getPlayIcon(int size)
	{
		// These are integer divisions: for size 40, cornersIndent is 1, padding 10, indent 11 and
		// oneEighth 5, giving a right-pointing triangle at (15, 11), (15, 29) and (30, 20).
		int cornersIndent = size / 32;
		int padding = size / 4;
		int indent = padding + cornersIndent;
		int oneEighth = size / 8;

		Bitmap bitmap = null;
		try
		{
			// Only OutOfMemoryError is caught; a zero or negative size makes createBitmap throw
			// IllegalArgumentException to the caller.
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
	public static Bitmap getVolumeOnIcon(int size)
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
		// The returned canvas is the one passed in; the arcs below rely on the white stroke
		// settings this call leaves in iconPaint.
		canvas = drawSpeakerBase(ratio, size, iconPaint, canvas);

		RectF rect1 = new RectF(57 * ratio, 45 * ratio, 67 * ratio, 55 * ratio);
		// Start 90 with sweep -180 draws the right half of each circle, open because useCenter is
		// false: radii of 5 and 10 grid units around (62, 50).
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
		canvas = drawSpeakerBase(ratio, size, iconPaint, canvas);

		Path path = new Path();
		path.setFillType(Path.FillType.EVEN_ODD);
		// Two unconnected diagonals crossing at (72, 50) form an X to the right of the speaker.
		path.moveTo(62 * ratio, 40 * ratio);
		path.lineTo(82 * ratio, 60 * ratio);
		path.moveTo(62 * ratio, 60 * ratio);
		path.lineTo(82 * ratio, 40 * ratio);
		canvas.drawPath(path, iconPaint);

		return bitmap;
	}

	@NonNull
	private static Canvas drawSpeakerBase(float ratio, int size, @NonNull Paint iconPaint,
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
		// Float halves keep the ring centred for odd sizes: size 45 gives center 22.5 and radius
		// 22.5 - 0.675 = 21.825, so the stroke's outer edge meets the bitmap border.
		canvas.drawCircle(size / 2f, size / 2f, size / 2f - strokeWidth / 2, whiteCircle);

		iconPaint.setStrokeWidth(strokeWidth);
		iconPaint.setColor(Color.WHITE);
		iconPaint.setAntiAlias(true);

		Path path = new Path();
		path.setFillType(Path.FillType.EVEN_ODD);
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
		return canvas;
	}
}
