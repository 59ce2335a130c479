// Stand-in for the TSnackbar library, which no registry serves: only the members this app calls.
package com.trycatch.mysnackbar;

public enum Prompt {
    SUCCESS(0xFF43A047), ERROR(0xFFE53935), WARNING(0xFFFB8C00);

    final int backgroundColor;

    Prompt(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
