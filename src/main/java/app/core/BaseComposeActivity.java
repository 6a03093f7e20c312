package app.core;

import androidx.activity.ComponentActivity;

/**
 * Base of the activities whose screen is a composition: a {@link ComponentActivity}, so it is the
 * lifecycle, view-model store and saved-state owner that its {@link ComposeView} finds.
 */
public class BaseComposeActivity extends ComponentActivity {
}
