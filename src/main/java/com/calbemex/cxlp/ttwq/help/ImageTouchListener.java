/*
 * Lets one finger drag and two fingers pinch-zoom an ImageView by rewriting its image matrix, and
 * turns a short tap into performClick. Each gesture starts from savedMatrix, which is captured at
 * ACTION_DOWN or when a second pointer goes down. MOVE events rebuild imageMatrix from savedMatrix
 * plus a translation or a scale. Dragging is clamped so that a minView margin of the image stays
 * inside the view. Zooming stops below 0.5 or above 3 times initialScale, the x scale seen on the
 * first ACTION_DOWN.
 */
package com.calbemex.cxlp.ttwq.help;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.calbemex.cxlp.ttwq.R;

public class ImageTouchListener implements View.OnTouchListener {
    /**
     * Set at ACTION_DOWN and cleared once the finger moves more than 15 px on either axis or a
     * second pointer touches; ACTION_UP clicks only if it is still true.
     */
    public boolean clickPending = false;
    public int touchMode = 0;          // 0代表没有图片处于编辑的状态, 1代表拖动图片,2代表放大缩小图片

    public PointF startPoint = new PointF();
    public Matrix imageMatrix = new Matrix();
    public Matrix savedMatrix = new Matrix();
    /**
     * Scratch buffer for Matrix.getValues: index 0 and 4 are the x and y scale, and index 2 and 5
     * are the x and y translation.
     */
    public float[] matrixValues = {0, 0, 0, 0, 0, 0, 0, 0, 0};

    public float startDistance;              // 第一个触点与第二个触点的初始距离
    public PointF midPoint;                // 两个触点的中点

    /**
     * Pointer position at the previous MOVE. It tells the drag direction near a bound and steps
     * the free axis while the other axis is pinned.
     */
    public float lastX = 0;
    public float lastY = 0;
    public float initialScale = 0;          // 图片初始 scale 值

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView imageView = (ImageView) v;

        // ACTION_MASK strips the pointer index, so events for any second pointer match
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            // 主点按下
            case MotionEvent.ACTION_DOWN:
                clickPending = true;
                touchMode = 1;
                savedMatrix.set(imageView.getImageMatrix());
                // imageMatrix starts equal to the saved base, so a tap with no movement re-applies
                // the same matrix.
                imageMatrix.set(savedMatrix);
                startPoint.set(event.getX(), event.getY());

                // 记录初始位置用于限制拖动距离
                lastX = event.getX();
                lastY = event.getY();

                // 记录初始比例(以左上点为准) 也是图片在手机里缩放后实际长宽与图片参数尺寸之比
                if (initialScale == 0) {
                    imageMatrix.getValues(matrixValues);
                    initialScale = matrixValues[0];
                }

                break;

            // 副点按下
            case MotionEvent.ACTION_POINTER_DOWN:
                clickPending = false;
                startDistance = spacing(event);

                // 如果连续两点距离大于10，则判定为多点模式
                if (startDistance > 10f) {
                    touchMode = 2;
                    midPoint = midPoint(event);
                    // The zoom base is captured again here, so scaling builds on any drag already
                    // applied.
                    savedMatrix.set(imageView.getImageMatrix());
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                clickPending = false;
                // Lifting either of the two fingers ends editing, and MOVE events change nothing
                // until the next ACTION_DOWN.
                touchMode = 0;
                break;

            case MotionEvent.ACTION_UP:
                if (clickPending) {
                    v.performClick();
                }
                clickPending = false;
                touchMode = 0;
                break;

            // 手指移动
            case MotionEvent.ACTION_MOVE:
                // These values come from the matrix set by the previous event, so the bound checks
                // test where the image is now.
                imageMatrix.getValues(matrixValues);
                if (touchMode == 1) {
                    float dX = event.getX() - startPoint.x;
                    float dY = event.getY() - startPoint.y;

                    if (dX > 15 || dX < -15|| dY > 15 || dY < -15) {
                        clickPending = false;
                    }
                    // 限制拖动图片距离超过可视范围
                    float imageviewWidth = v.getWidth() * matrixValues[0] / initialScale;
                    float imageviewHeight = v.getHeight() * matrixValues[4] / initialScale;
                    //最小留存区域(图片一直移动到只有这些)
                    float minView = v.getContext().getResources().getDimension(R.dimen.px_120);
                    //最高图片
                    float HighViewHeight= v.getContext().getResources().getDimension(R.dimen.px_120)*1.2f;
                    // The top limit is multiplied by the absolute x scale, not by the scale
                    // relative to initialScale.
                    float HighViewHeightNew=HighViewHeight*matrixValues[0];

                    // Each branch handles one edge that the image has passed while the finger
                    // still moves outward, and pins that axis 5 px past the limit. The other axis
                    // moves by the step since the last event unless it is also out of bounds in
                    // its own outward direction. The branch then returns early and skips the
                    // translation below. Here, with a width of 1080 and minView 120, a
                    // right-moving image whose left edge passes 960 is held at 965.
                    if (matrixValues[2] > v.getWidth() - minView && lastX - event.getX() < 0) {
                        matrixValues[2] = v.getWidth() - minView + 5;
                        if (!((matrixValues[5] > v.getHeight() - minView && lastY - event.getY() < 0) || (matrixValues[5] + imageviewHeight < HighViewHeightNew &&lastY - event.getY() >0))) {
                            matrixValues[5] += event.getY() - lastY;
                            lastY = event.getY();
                        }
                        imageMatrix.setValues(matrixValues);
                        imageView.setImageMatrix(imageMatrix);
                        return true;
                    } else if (matrixValues[2] + imageviewWidth < minView && lastX - event.getX() > 0) {
                        matrixValues[2] = minView - imageviewWidth - 5;
                        if (!((matrixValues[5] > v.getHeight() - minView && lastY - event.getY() < 0) || (matrixValues[5] + imageviewHeight < HighViewHeightNew && lastY - event.getY() >0))) {
                            matrixValues[5] += event.getY() - lastY;
                            lastY = event.getY();
                        }
                        imageMatrix.setValues(matrixValues);
                        imageView.setImageMatrix(imageMatrix);
                        return true;
                    } else if (matrixValues[5] > v.getHeight() - minView && lastY - event.getY() < 0) {
                        matrixValues[5] = v.getHeight() - minView + 5;
                        if (!((matrixValues[2] > v.getWidth() - minView && lastX - event.getX() < 0) || (matrixValues[2] + imageviewWidth < minView && lastX - event.getX() > 0))) {
                            matrixValues[2] += event.getX() - lastX;
                            lastX = event.getX();
                        }
                        imageMatrix.setValues(matrixValues);
                        imageView.setImageMatrix(imageMatrix);
                        return true;
                    } else if (matrixValues[5] + imageviewHeight < HighViewHeightNew && lastY - event.getY() > 0) {
                        matrixValues[5] = HighViewHeightNew - imageviewHeight - 5;
                        if (!((matrixValues[2] > v.getWidth() - minView && lastX - event.getX() < 0) || (matrixValues[2] + imageviewWidth < minView && lastX - event.getX() > 0))) {
                            matrixValues[2] += event.getX() - lastX;
                            lastX = event.getX();
                        }
                        imageMatrix.setValues(matrixValues);
                        imageView.setImageMatrix(imageMatrix);
                        return true;
                    } else {
                        // Within bounds only the stored position is updated, because the movement
                        // itself comes from the total offset since ACTION_DOWN.
                        lastX = event.getX();
                        lastY = event.getY();
                    }

                    // 处于拖动过程中, 拖动不能超出范围
                    imageMatrix.set(savedMatrix);
                    // Applying the total dX and dY to savedMatrix makes each MOVE replace the
                    // previous translation instead of adding to it.
                    imageMatrix.postTranslate(dX, dY);
                } else if (touchMode == 2) {
                    // 多点操作图片缩放
                    float currentDistance = spacing(event);
                    // A spacing of 10 px or less leaves imageMatrix unchanged for this event.
                    if (currentDistance > 10f) {
                        // The scale is relative to the spacing at second-pointer down; spreading
                        // from 100 px to 150 px gives 1.5, applied around the first midpoint.
                        float scale = currentDistance / startDistance;
                        // Zoom is blocked only in the direction that goes further out of range, so
                        // below 0.5 the image can still grow and above 3 it can still shrink. The
                        // early return leaves the view's matrix as it is.
                        if ((matrixValues[0] / initialScale < 0.5 && scale < 1) || (matrixValues[0] / initialScale > 3 && scale > 1)) {
                            return true;
                        } else {
                            imageMatrix.set(savedMatrix);
                            imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }
                    }
                    clickPending = false;
                }
                break;
        }
        // Every path that does not return early pushes imageMatrix to the view, including
        // ACTION_UP and mode 0.
        imageView.setImageMatrix(imageMatrix);
        return true;
    }

    // 计算两触点间距
    public final float spacing(MotionEvent event) {
        // Uses pointer indices 0 and 1, so at least two pointers are needed; for points (0,0) and
        // (30,40) it returns 50.
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    // 计算两触点间中点
    public final PointF midPoint(MotionEvent event) {
        // For points (0,0) and (30,40) the midpoint is (15,20).
        float x = (event.getX(1) + event.getX(0)) / 2;
        float y = (event.getY(1) + event.getY(0)) / 2;

        return new PointF(x, y);
    }
}
