/*
 * Stores the owner as a view tag under the AndroidX saved state registry owner id.
 */
package app.savedstate;

import android.view.View;

import androidx.savedstate.R;

public abstract class ViewTreeOwners {
   public static final void setSavedStateOwner(View view, SavedStateOwner owner) {
      view.setTag(R.id.view_tree_saved_state_registry_owner, owner);
   }
}
