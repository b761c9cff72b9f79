/* Stand-in for the scanner library's camera: only its torch, which is on or off. */
package com.king.zxing;

public class CameraScan {

    private boolean torch;

    public boolean isTorchEnabled() {
        return torch;
    }

    public void enableTorch(boolean torch) {
        // Only stores the flag; the library's CameraScan switches the camera torch.
        this.torch = torch;
    }
}
