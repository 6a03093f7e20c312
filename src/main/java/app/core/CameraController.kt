/*
 * Wraps a legacy android.hardware.Camera for one described lens. The companion functions write a
 * settings bundle into Camera.Parameters and route tap-to-focus requests. The instance methods
 * bind a preview texture, start the preview and keep three orientations in step with the screen
 * and the device. camera and previewStream are lateinit, so they must be assigned before any
 * method or companion function uses them. Focus calls suspend on stateFlow until it has been
 * completed with CameraCapabilities.
 */
package app.core

import android.graphics.Matrix
import android.graphics.Rect
import android.hardware.Camera
import android.view.Surface
import kotlinx.coroutines.CompletableDeferred

class CameraController(
    val logger: AppHelper,
    val cameraInfo: CameraDescriptor
) {
    /**
     * focusOnPoint and setFocusAndMetering cast the completed value to CameraCapabilities, so
     * completing it with any other type makes those calls throw ClassCastException.
     */
    val stateFlow: CompletableDeferred<Any?> = CompletableDeferred()
    lateinit var camera: Camera
    lateinit var previewStream: PreviewStream
    var surface: Surface? = null

    val settingsStore = ParametersStore()

    /**
     * Holds the Parameters last built by applyParameters. It is null until the first call, and
     * then applyParameters reads fresh parameters from the camera.
     */
    var parameters: Camera.Parameters? = null

    /**
     * All three orientations start at 0 degrees and are recomputed together by updateOrientation.
     */
    var displayOrientation: BaseElement = OrientationUtils.fromDegrees(0)

    var imageOrientation: BaseElement = OrientationUtils.fromDegrees(0)

    var previewOrientation: BaseElement = OrientationUtils.fromDegrees(0)


    companion object {
        @JvmStatic
        suspend fun applyParameters(
            controller: CameraController,
            parameters: CameraSettings
        ) {
            AppHelper.logCaller()
            // Remember the state
            controller.settingsStore.save(parameters)
            AppHelper.log("New camera parameters are: $parameters")
            // Reusing the cached object carries over any setting that this bundle does not touch.
            val temp = controller.parameters ?: controller.camera.getParameters()
            val extraValueKeys = CameraParameterKeys.extraValueKeys
            // Any FlashOption outside the five listed throws before any parameter is changed.
            val flashModes = when (parameters.flashMode) {
                FlashOption.ON -> "on"
                FlashOption.OFF -> "off"
                FlashOption.AUTO -> "auto"
                FlashOption.TORCH -> "torch"
                FlashOption.RED_EYE -> "red-eye"
                else -> throw UnexpectedValueException(0, 0)
            }
            temp.setFlashMode(flashModes)
            temp.setFocusMode(Assertions.toFocusModeString(parameters.focusMode))
            temp.setJpegQuality(parameters.jpegQuality)
            temp.setExposureCompensation(parameters.exposureCompensation)
            temp.setAntibanding(parameters.antibanding.let {
                when (it) {
                    AntibandingModes.auto -> "auto"
                    AntibandingModes.hz50 -> "50hz"
                    AntibandingModes.hz60 -> "60hz"
                    AntibandingModes.off -> "off"
                    else -> throw UnexpectedValueException(0, 0)
                }
            })
            val previewFpsRange = parameters.previewFpsRange
            // The bundle's min and max are passed to the camera unchanged.
            temp.setPreviewFpsRange(previewFpsRange.min, previewFpsRange.max)
            temp.setPreviewSize(parameters.previewResolution.width, parameters.previewResolution.height)
            parameters.extraValue?.let {
                // The value is converted once, before the key search. If the camera knows none of
                // the keys, the value is not written.
                val asInt = it.toInt()
                // The value goes to the first key the camera knows
                for (item in extraValueKeys) {
                    if (temp.get(item) != null) {
                        temp[item] = asInt
                        break
                    }
                }
            }
            temp.setPictureSize(parameters.pictureResolution.width, parameters.pictureResolution.height)

            // The cache and the camera receive the same object, so the next call builds on exactly
            // these values.
            controller.parameters = temp
            controller.camera.setParameters(temp)
        }

        @JvmStatic
        suspend fun focusOnPoint(controller: CameraController, focusRequest: FocusRequest) {
            AppHelper.logCaller()
            val state = controller.stateFlow.await() as CameraCapabilities
            // Returns without touching the camera when the device supports neither metering areas
            // nor focus areas.
            if (state.maxMeteringAreas <= 0 && state.maxFocusAreas <= 0) return
            controller.setFocusAndMetering(
                camera = controller.camera,
                point = focusRequest
            )
        }
    }

    fun updateOrientation(
        orientationState: OrientationState
    ) {
        val displayOrientationVal = orientationState.screenOrientation.degrees
        AppHelper.logCaller()
        val deviceOrientation = orientationState.deviceOrientation
        val info = cameraInfo
        val sensorOrientation = info.sensorOrientation
        val facingCamera = info.isFrontFacing
        val difference = deviceOrientation.degrees
        // For a back camera with sensor 90 and device 90, the sum is (90+90)%360=180, giving
        // 360-180=180. For a front camera with sensor 270 and device 0, the sum is
        // (270-0+360)%360=270, giving 90. An inner result of 0 passes 360.
        imageOrientation = OrientationUtils.fromDegrees(
            360 - ((if (facingCamera) (sensorOrientation.degrees - difference + 360) % 360 else (sensorOrientation.degrees + difference) % 360))
        )
        // For a back camera with sensor 90 and screen 0, this gives (90-0+360)%360=90. For a front
        // camera with sensor 270 and screen 90, it gives (360-(360%360))%360=0.
        displayOrientation =
            OrientationUtils.fromDegrees(if (facingCamera) (360 - (sensorOrientation.degrees + displayOrientationVal) % 360) % 360 else (sensorOrientation.degrees - displayOrientationVal + 360) % 360)
        // Adding 720 keeps the sum non-negative before the modulo. For a back camera with sensor
        // 90 and screen 0: (0+720-90)%360=270. For a front camera with sensor 270 and screen 90:
        // (-90+720-270)%360=0.
        previewOrientation =
            OrientationUtils.fromDegrees((((if (facingCamera) -1 else 1) * displayOrientationVal) + 720 - sensorOrientation.degrees) % 360)
        AppHelper.log(
            "Image orientation is: $imageOrientation. " + StringConstants.lineBreak + "Display orientation is: $displayOrientation. " + StringConstants.lineBreak + "Preview orientation is: $previewOrientation."
        )
        // The rotation is applied only after all three values are computed, so the stream and the
        // camera get values from the same state.
        previewStream.rotation = previewOrientation
        camera.setDisplayOrientation(displayOrientation.degrees)
    }

    fun setPreview(
        preview: Any
    ) {
        AppHelper.logCaller()
        val camera = this.camera
        // Only a TexturePreviewTarget is accepted. Anything else throws before the camera is
        // touched.
        val texture = when (preview) {
            is TexturePreviewTarget -> preview.surfaceTexture
            else -> throw UnexpectedValueException(0, 0)
        }
        camera.setPreviewTexture(texture)
        // The surface is rebuilt from the same texture on each call, replacing the previous one.
        surface = Surface(texture)
    }

    fun startPreview() {
        AppHelper.logCaller()
        try {
            camera.startPreview()
        } catch (e: RuntimeException) {
            // Wraps the RuntimeException and adds the lens position and id to the message.
            throw CameraOperationException(
                e,
                "Failed to start preview for camera with lens position: ${cameraInfo.lensPosition} and id: ${cameraInfo.id}"
            )
        }
    }

    suspend fun setFocusAndMetering(
        camera: Camera,
        point: FocusRequest
    ) {
        val focusPoint = point.point
        val pointOrientation = displayOrientation.degrees
        val pointFrame = point.previewSize
        val isFacingCamera = cameraInfo.isFrontFacing
        // Maps the point into the camera's -1000..1000 area space
        val matrix = Matrix().apply {
            // The point is scaled into 0..2000 and shifted into -1000..1000. It is then rotated by
            // the negative display orientation and mirrored on x for a front camera. With a
            // 1000x2000 preview at orientation 0, the point (500,1000) maps to (0,0).
            postScale(2_000f / pointFrame.width, 2_000f / pointFrame.height)
            postTranslate(-1_000f, -1_000f)
            postRotate(-pointOrientation.toFloat())
            postScale(if (isFacingCamera) -1f else 1f, 1f)
        }
        val array = floatArrayOf(focusPoint.x, focusPoint.y)
        matrix.mapPoints(array)
        val xCoordinate = AppHelpers2.checkPointValue(array[0])
        val yCoordinate = AppHelpers2.checkPointValue(array[1])
        val size = 50f
        // The area is a 100x100 square centred on the point, with each edge clamped separately, so
        // it shrinks near the border. For x=980, left is 930 and right is min(1030,1000)=1000.
        val meteringArea = Rect(
            Math.max(-1_000f, Math.min(xCoordinate - size, 1_000f)).toInt(),
            Math.max(-1_000f, Math.min(yCoordinate - size, 1_000f)).toInt(),
            Math.max(-1_000f, Math.min(xCoordinate + size, 1_000f)).toInt(),
            Math.max(-1_000f, Math.min(yCoordinate + size, 1_000f)).toInt()
        )
        // The same single area, with weight 1000, serves for both metering and focus.
        val areas = ListUtils.singletonList(Camera.Area(meteringArea, 1000))
        // Reads fresh parameters from the camera passed in, not the cached parameters field, so
        // this call does not update the cache.
        val cameraParameters = camera.getParameters()
        val focusCapabilities = stateFlow.await() as CameraCapabilities
        if (focusCapabilities.maxMeteringAreas > 0) cameraParameters.setMeteringAreas(areas)
        if (focusCapabilities.maxFocusAreas > 0) {
            val focusMode = focusCapabilities.focusModes
            val focusPointMode = FocusOption.AUTO
            // Switches to AUTO focus only when the device lists it; otherwise it keeps the current
            // mode but still sets the focus area.
            if (focusMode.contains(focusPointMode)) cameraParameters.setFocusMode(
                Assertions.toFocusModeString(
                    focusPointMode
                )
            )
            cameraParameters.setFocusAreas(areas)
        }
        camera.setParameters(cameraParameters)
    }
}
