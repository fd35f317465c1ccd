package app.savedstate;

import androidx.lifecycle.r_2;

/**
 * Extends r_2 and adds the StateRegistry that holds this owner's saved state.
 */
public interface SavedStateOwner extends r_2 {
   StateRegistry getSavedStateRegistry();
}
