package app.core;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import ext.edit.editor.video.EditorContainerView;

public final class EditorCleanupTask implements Runnable {
    public final int ASMInput;
    public final VideoTextureRenderer renderer;

    public EditorCleanupTask(VideoTextureRenderer videoTextureRenderer, int i) {
        this.ASMInput = i;
        this.renderer = videoTextureRenderer;
    }

    @Override
    public final void run() {
        switch (this.ASMInput) {
            case 0:
                this.renderer.glReady = false;
                if (!(this.renderer.frameBufferId == 0 && this.renderer.frameTextureId == 0)) {
                    DisplayUtils.deleteFrameBuffer(this.renderer.frameBufferId, this.renderer.frameTextureId);
                    this.renderer.frameBufferId = 0;
                    this.renderer.frameTextureId = 0;
                }
                if (this.renderer.programId != 0) {
                    GLES20.glDeleteProgram(this.renderer.programId);
                    this.renderer.programId = 0;
                }
                if (this.renderer.surfaceTexture != null) {
                    this.renderer.surfaceTexture.setOnFrameAvailableListener((SurfaceTexture.OnFrameAvailableListener) null);
                    this.renderer.surfaceTexture.release();
                    this.renderer.surfaceTexture = null;
                }
                if (this.renderer.textureId != 0) {
                    GLES20.glDeleteTextures(1, new int[]{this.renderer.textureId}, 0);
                    this.renderer.textureId = 0;
                }
                PhotoTreatmentRenderer photoTreatmentRenderer = this.renderer.treatmentRenderer;
                GLES20.glDeleteProgram(photoTreatmentRenderer.programId);
                GLES20.glDeleteProgram(photoTreatmentRenderer.secondaryProgramId);
                return;
            default:
                CallbackHolder callbackHolder = this.renderer.callbackHolder;
                if (callbackHolder != null) {
                    EditorContainerView editorContainerView = ((EditorRenderListener) (RenderListener) callbackHolder.callback).containerView;
                    editorContainerView.busy = false;
                    editorContainerView.cancelPendingHide();
                    editorContainerView.setLoadingState(false);
                    EditorBinding binding = editorContainerView.binding;
                    if (binding != null) {
                        PhotoEditor photoEditor = (PhotoEditor) binding.editor;
                        photoEditor.editorView.getSource().setVisibility(4);
                        PhotoEditor.setGlSurfaceVisibility(photoEditor, false);
                        photoEditor.videoContainer.setLoadingState(false);
                        photoEditor.editController.apply((EditItem) binding.item);
                        EditStatusActivity editStatusActivity = photoEditor.statusActivity;
                        if (editStatusActivity != null) {
                            editStatusActivity.runOnUiThread(new ActivityRunnable(editStatusActivity, 11));
                        }
                    }
                }
                return;
        }
    }
}
