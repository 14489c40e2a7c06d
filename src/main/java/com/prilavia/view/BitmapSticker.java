/*
 * A bitmap overlay on a MyBitMapView that can be dragged, scaled, rotated and deleted. Every
 * transform piles onto one Matrix that starts centered on the screen. After each change,
 * applyMatrix maps nine reference points (corners, edge midpoints, center) and the bounding
 * rectangle from bitmap space to screen space, and drawing and hit testing read only those mapped
 * values. onTouchEvent drives it: ACTION_DOWN picks a handle and selects the sticker, ACTION_MOVE
 * turns that into a drag, scale or rotate step, and ACTION_UP ends the gesture. Selection is a
 * single shared id in AppGlobals, so only the sticker whose id matches draws its border and
 * handles and reacts to touches.
 */
package com.prilavia.view;

import com.prilavia.marry.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.prilavia.commons.AppConfig;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CommonUtils;

public class BitmapSticker {
	
	/**
	 * 上下文
	 */
	private Context context;
	
	/**
	 * 主体图片
	 */
	private Bitmap mainBitmap;
	
	/**
	 * 上手柄图片
	 */
	private Bitmap topHandleBitmap;
	
	/**
	 * 右手柄图片
	 */
	private Bitmap rightHandleBitmap;
	
	/**
	 * 下手柄圖片
	 */
	private Bitmap bottomHandleBitmap;
	
	/**
	 * 位图宽度
	 */
	private int bitmapWidth;
	
	/**
	 * 位图高度
	 */
	private int bitmapHeight;
	
	/**
	 * 手柄宽度
	 */
	private int handleWidth;
	
	/**
	 * 手柄高度
	 */
	private int handleHeight;
	
	/**
	 * 原始点：四个角、各边中点及中心点
	 */
	private float[] originalPoints;
	
	/**
	 * 映射点
	 */
	private float[] mappedPoints;
	
	/**
	 * 原始矩形
	 */
	private RectF originalRect;
	
	/**
	 * 映射矩形
	 */
	private RectF mappedRect;
	
	/**
	 * 矩陣
	 */
	private Matrix matrix;
	
	/**
	 * 平移变量
	 */
	private float translateX = 0;
	/**
	 * Holds the offset for one event, not an accumulated position: it equals the finger's movement
	 * since the previous event and is fed to postTranslate.
	 */
	private float translateY = 0;
	
	/**
	 * 缩放变量
	 */
	private float scale = 1;
	
	/**
	 * 缩放锚点
	 */
	private Point pivot;
	
	/**
	 * 旋转变量
	 */
	private float rotation;
	
	/**
	 * 上次旋转变量
	 */
	private float lastRotation = -361;
	
	/**
	 * 中心点
	 */
	private Point centerPoint;
	
	/**
	 * 上次中心点
	 */
	private Point lastCenterPoint;
	
	/**
	 * 上次触摸点
	 */
	private Point lastTouchPoint;
	
	/**
	 * Gesture state kept across events: -1 none yet, 0 drag, 1 scale, 2 rotate, 3 pressed inside,
	 * 4 delete, 5 released; onTouchEvent starts from this value, so once a move turns 3 into 0 the
	 * drag stays 0 on later moves.
	 */
	public int mode = -1;
	
	/**
	 * 触摸手柄ID
	 */
	public int touchedHandle = -1;
	
	/**
	 * 画笔
	 */
	private Paint bitmapPaint;
	
	/**
	 * 手柄(支持)画笔
	 */
	private Paint handlePaint;
	
	/**
	 * 边框画笔
	 */
	private Paint borderPaint;
	
	private static final String TAG = BitmapSticker.class.getSimpleName();
	
	/**
	 * 目前擁有者
	 */
	private MyBitMapView owner;
	
	/**
	 * ID
	 */
	private int id = 0;
	
	
	/**
	 * 构造函数 - 不含拥有者
	 */
	private BitmapSticker(Context context, int resourceId) {
		
		this.pivot = new Point();
		
		// 上下文
		this.context = context;
		this.mainBitmap = BitmapFactory.decodeResource(this.context.getResources(), resourceId);
		this.topHandleBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.rotation_handle);
		this.rightHandleBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.rotation_handle_right);
		this.bottomHandleBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.rotation_handle_bottom);
		
		this.bitmapWidth = this.mainBitmap.getWidth();
		this.bitmapHeight = this.mainBitmap.getHeight();
		// The handle size comes from the bottom handle image alone and is used to draw and
		// hit-test all three handles.
		this.handleWidth = this.bottomHandleBitmap.getWidth();
		this.handleHeight = this.bottomHandleBitmap.getHeight();
		
		// 原始点：左上、上中、右上、右中、右下、下中、左下、左中、中心
        this.originalPoints = new float[] { 0, 0, this.bitmapWidth / 2, 0, this.bitmapWidth, 0, this.bitmapWidth, this.bitmapHeight / 2, this.bitmapWidth, this.bitmapHeight, this.bitmapWidth / 2,  this.bitmapHeight, 0, this.bitmapHeight, 0, this.bitmapHeight / 2, this.bitmapWidth / 2, this.bitmapHeight / 2};
        // Point k sits at indices 2k and 2k+1, so the center is at 16 and 17; the halves use
        // integer division, e.g. a width of 101 puts the midpoint x at 50. The mapped copy is
        // overwritten by every applyMatrix call.
        this.mappedPoints = this.originalPoints.clone();
        
        // 原始/映射 矩形
        this.originalRect = new RectF(0, 0, this.bitmapWidth, this.bitmapHeight);
        // Filled by applyMatrix with the bounds of the transformed bitmap; containsPoint tests
        // against it.
        this.mappedRect = new RectF();
        
        // 矩阵
        this.matrix = new Matrix();
        
        // 中心点、上次中心点、上次触摸点
        this.centerPoint = new Point(this.bitmapWidth / 2, this.bitmapHeight / 2);
        // These two points only produce drag deltas; rotation pivots on the mapped center at
        // indices 16 and 17 instead.
        this.lastCenterPoint = new Point(this.bitmapWidth / 2, this.bitmapHeight / 2);
        // Updated at the end of every event this sticker handles.
        this.lastTouchPoint = new Point(0, 0);
        
        // 画笔
        this.bitmapPaint = new Paint();
        
        // 手柄画笔
        this.handlePaint = new Paint();
        this.handlePaint.setColor(Color.RED);
        this.handlePaint.setAlpha(100);
        this.handlePaint.setAntiAlias(true);
        
        // 边框
        this.borderPaint = new Paint();
        this.borderPaint.setColor(Color.parseColor("#999999"));
        this.borderPaint.setAntiAlias(true);
        // One density-independent pixel converted to pixels for the border stroke.
        this.borderPaint.setStrokeWidth(CommonUtils.dpToPx(this.context, 1));
        
        // Centers the sticker on the screen and fills the mapped points and rectangle before draw
        // or hit testing reads them.
        this.applyMatrix(-1);
        
        // Takes a new id from the shared counter; isActive and activate compare against this id.
        this.id = AppGlobals.nextStickerId++; 
	}
	
	/**
	 * 构造函数 - 包含拥有者
	 */
	public BitmapSticker(Context context, int resourceId, MyBitMapView owner) {
		this(context, resourceId);
		// The owner is the view whose overlays list the delete gesture removes this sticker from.
		this.owner = owner;
	}
	
	/**
	 * 计算距离
	 */
	private static float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}

	/**
	 * 计算角度
	 */
	private static float angleBetween(Point center, Point current) {
		// Returns the direction of the vector from current to center in degrees, clockwise on
		// screen from straight up, within -180..180. asin only spans -90..90, so the signs of tx
		// and ty pick the quadrant. Example: tx = 10, ty = 10 gives asin(0.707) = 45 and returns
		// 180 - 45 = 135; tx = -10, ty = 10 returns -180 + 45 = -135.
		float tx = center.x - current.x;
		float ty = center.y - current.y;
		float angle = (float) (Math.asin(tx / Math.sqrt(tx * tx + ty * ty)) * 180 / Math.PI);

		// Equal points give 0/0, which is NaN, so the method falls through and returns 0.
		if(!Float.isNaN(angle)) {
			if (tx >= 0 && ty <= 0) {
				return angle;
			} else if (tx <= 0 && ty <= 0) {
				return angle;
			} else if (tx <= 0 && ty >= 0) {
				return -180 - angle;
			} else if (tx >= 0 && ty >= 0) {
				return 180 - angle;
			}
		}
		return 0;
	}
	
	/**
	 * 将矩阵应用到映射点
	 */
	private void applyMatrix(int mode) {
		
		// All cases post-concatenate, so each call adds one step in screen coordinates on top of
		// the existing transform; that is why translate, scale and rotation must be per-event
		// changes, not totals.
		switch (mode) {
		case -1: // 初始平移到中心
			matrix.postTranslate((AppConfig.screenWidth - bitmapWidth) / 2, (AppConfig.screenHeight - bitmapHeight) / 2);
			break;
			
		case 0: // 平移
			this.matrix.postTranslate(this.translateX, this.translateY);
			break;
			
		case 1: // 缩放
			this.matrix.postScale(this.scale, this.scale, this.pivot.x, this.pivot.y);
			break;
			
		case 2: // 旋转
			// -361 means no angle has been recorded since the last ACTION_UP. The first rotate
			// move therefore only records a baseline, so the sticker does not jump to the finger's
			// absolute angle. Each step pivots on the current mapped center.
			if (this.lastRotation != -361) {
				this.matrix.postRotate(this.rotation - this.lastRotation, this.mappedPoints[16], this.mappedPoints[17]);
			}
			break;
		}
		
		// The points are remapped from the originals after every step. mapRect gives the
		// axis-aligned bounding box of the transformed bitmap, which for a rotated sticker covers
		// more than the drawn image.
		this.matrix.mapPoints(this.mappedPoints, this.originalPoints);
		this.matrix.mapRect(this.mappedRect, this.originalRect);
	}
	
	/**
	 * 是被跟踪
	 */
	private boolean isActive() {
		return AppGlobals.selectedStickerId == this.id;
	}
	
	/**
	 * 被起用(追踪)
	 */
	public final void activate() {
		AppGlobals.selectedStickerId = this.id;
	}
	
	/**
	 * 绘制方法
	 */
	public final void draw(Canvas canvas) {
		canvas.drawBitmap(this.mainBitmap, matrix, this.bitmapPaint);

		// The border joins the corners at indices 0, 4, 8 and 12 (top-left, top-right,
		// bottom-right, bottom-left). The three handle images are centered on the top-left,
		// top-right and bottom-right corners, which onTouchEvent treats as delete, rotate and
		// scale.
		if (this.isActive()) {
			// 边框
			canvas.drawLine(this.mappedPoints[0], this.mappedPoints[1], this.mappedPoints[4], this.mappedPoints[5], this.borderPaint);
			canvas.drawLine(this.mappedPoints[4], this.mappedPoints[5], this.mappedPoints[8], this.mappedPoints[9], this.borderPaint);
			canvas.drawLine(this.mappedPoints[8], this.mappedPoints[9], this.mappedPoints[12], this.mappedPoints[13], this.borderPaint);
			canvas.drawLine(this.mappedPoints[0], this.mappedPoints[1], this.mappedPoints[12], this.mappedPoints[13], this.borderPaint);
			
			// 画手柄
			canvas.drawBitmap(this.topHandleBitmap, this.mappedPoints[0] - (this.handleWidth / 2), this.mappedPoints[1] - (this.handleHeight / 2), this.bitmapPaint);
			canvas.drawBitmap(this.rightHandleBitmap, this.mappedPoints[4] - (this.handleWidth / 2), this.mappedPoints[5] - (this.handleHeight / 2), this.bitmapPaint);
			canvas.drawBitmap(this.bottomHandleBitmap, this.mappedPoints[8] - (this.handleWidth / 2), this.mappedPoints[9] - (this.handleHeight / 2), this.bitmapPaint);
		}
	}
	
	/**
	 * 点是否在映射矩形範圍内
	 */
	public final boolean containsPoint(int x, int y) {
		// The test is against the bounding box, not the rotated outline.
		return this.mappedRect.contains(x, y);
	}
	
	/**
	 * 触摸事件方法
	 * @return 返回是否觸發(處理)
	 */
	public final boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		int x = (int) event.getX();
		int y = (int) event.getY();
		// Starts from the stored mode so later moves continue the current gesture; the result is
		// written back only when this sticker is selected.
		int mode = this.mode;

		switch (event.getAction()) {
		
		case MotionEvent.ACTION_DOWN: 
			this.touchedHandle = this.getHandleAt(x, y);
			// Captured before the selection below, so touching the top-left corner of an
			// unselected sticker only selects it; a second touch there is needed to delete it.
			boolean wasActive = this.isActive();
			
			if (this.containsPoint(x, y)) {
				AppGlobals.selectedStickerId = this.id;
				mode = 3;
			}
			
			// 点击到左上角手柄刪除圖片
			if (this.touchedHandle == 0 && wasActive) {
				mode = 4;
			}
			break;
			
		case MotionEvent.ACTION_MOVE:
			// Handle 4 is the bottom-right corner and 2 the top-right; a press inside the sticker
			// away from them becomes a drag on the first move.
			if (this.touchedHandle == 4) {// 拖动右下角手柄缩放
				mode = 1;
			} else if (this.touchedHandle == 2) {// 拖动右上角手柄旋轉
				mode = 2;
			} else if (this.mode == 3) {
				mode = 0;
			}
			break;
			
		case MotionEvent.ACTION_UP: 
			// Clearing the angle and restoring the sentinel makes the next rotate gesture begin
			// from its own first angle.
			mode = 5;
			this.rotation = 0;
			this.lastRotation = -361;
			break;
		}

		int touchX = (int) event.getX();
		int touchY = (int) event.getY();
		
		// Unselected stickers change nothing and return false, leaving the event to the caller.
		if (this.isActive()) {
			switch (mode) {
			case 0:
				if (this.containsPoint(touchX, touchY)) {
					// Example: with the last touch at (100, 100) and the finger now at (110, 95),
					// the center moves by (10, -5) and the matrix shifts by (10, -5). When the
					// finger leaves the bounding box the step is dropped, but the last touch point
					// is still updated below.
					this.centerPoint.x += touchX - this.lastTouchPoint.x;
					this.centerPoint.y += touchY - this.lastTouchPoint.y;

					this.translateX = this.centerPoint.x - this.lastCenterPoint.x;
					this.translateY = this.centerPoint.y - this.lastCenterPoint.y;

					this.lastCenterPoint.x = this.centerPoint.x;
					this.lastCenterPoint.y = this.centerPoint.y;

					this.applyMatrix(0);
				}
				break;
				
			case 1:
				// Handle k reads mappedPoints[2k]; for handle 4 the opposite corner is point 0,
				// the top-left, at indices 0 and 1.
				int touchedHandleX = this.touchedHandle * 2;
				float fixedPointX = this.mappedPoints[touchedHandleX];
				float fixedPointY = this.mappedPoints[touchedHandleX + 1];
				float touchedPointX = event.getX();
				float touchedPointY = event.getY();
				float oppositeHandleX = 0;
				float oppositeHandleY = 0;

				// 取对角的点作为缩放锚点
				if (this.touchedHandle < 4 && this.touchedHandle >= 0) {
					oppositeHandleX = this.mappedPoints[touchedHandleX + 8];
					oppositeHandleY = this.mappedPoints[touchedHandleX + 9];
				} else if (this.touchedHandle >= 4) {
					oppositeHandleX = this.mappedPoints[touchedHandleX - 8];
					oppositeHandleY = this.mappedPoints[touchedHandleX - 7];
				}

				float d1 = BitmapSticker.distance(fixedPointX, fixedPointY, oppositeHandleX, oppositeHandleY);
				float d2 = BitmapSticker.distance(touchedPointX, touchedPointY, oppositeHandleX, oppositeHandleY);
				// The ratio is taken against the handle's current distance and applied on top of
				// the existing scale. Example: the handle is 200 px from the fixed corner and the
				// finger is 220 px away, giving 1.1, after which the handle is 220 px from the
				// corner.
				this.scale = d2 / d1;

				this.pivot.x = (int) (oppositeHandleX);
				this.pivot.y = (int) (oppositeHandleY);

				this.applyMatrix(1);
				break;
				
			case 2:
				// With two pointers the angle comes from the line between them; otherwise it comes
				// from the finger's position relative to the sticker's mapped center.
				if (event.getPointerCount() == 2) {
					this.rotation = BitmapSticker.angleBetween(new Point((int) event.getX(0), (int) event.getY(0)), new Point((int) event.getX(1), (int) event.getY(1)));
				} else {
					this.rotation = BitmapSticker.angleBetween(new Point((int) event.getX(), (int) event.getY()), new Point((int) this.mappedPoints[16], (int) this.mappedPoints[17]));
				}

				// Only the change since lastRotation is rotated, then the current angle becomes
				// the baseline for the next move.
				this.applyMatrix(2);
				this.lastRotation = this.rotation;
				break;
				
			case 4:
				this.owner.overlays.remove(this);
				break;
			}

			// Stored after every handled event, including ACTION_DOWN, so the first drag delta is
			// measured from the press point.
			this.lastTouchPoint.x = touchX;
			this.lastTouchPoint.y = touchY;
			this.mode = mode;
			handled = true;
		}
		return handled;
	}
	
	/**
	 * 取得點擊位置的手柄
	 * @param x
	 * @param y
	 * @return 返回 0 ~ 6，未点击到手柄时返回 -1
	 * 		     0  1  2
	 *           6  5  4
	 */
	public final int getHandleAt(int x, int y) {
		// The hit box is the handle size centered on the finger, so a point counts when it lies
		// within half a handle of the touch. Points are tested from 0 to 6 and the first match
		// wins. The left midpoint (point 7) and the center are never reported.
		Rect hitRect = new Rect(x - (this.handleWidth / 2), y - (this.handleHeight / 2), x + (this.handleWidth / 2), y + (this.handleHeight / 2));
		
		if (hitRect.contains((int) this.mappedPoints[0], (int) this.mappedPoints[1])) {// 左上角
			return 0;
		} else if (hitRect.contains((int) this.mappedPoints[2], (int) this.mappedPoints[3])) {// 上边中点
			return 1;
		} else if (hitRect.contains((int) this.mappedPoints[4], (int) this.mappedPoints[5])) {// 右上角
			return 2;
		} else if (hitRect.contains((int) this.mappedPoints[6], (int) this.mappedPoints[7])) {// 右边中点
			return 3;
		} else if (hitRect.contains((int) this.mappedPoints[8], (int) this.mappedPoints[9])) {// 右下角
			return 4;
		} else if (hitRect.contains((int) this.mappedPoints[10], (int) this.mappedPoints[11])) {// 下边中点
			return 5;
		} else if (hitRect.contains((int) this.mappedPoints[12], (int) this.mappedPoints[13])) {// 左下角
			return 6;
		} 
		return -1;
	}
}
