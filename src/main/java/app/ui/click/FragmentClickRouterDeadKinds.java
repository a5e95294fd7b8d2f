// Kinds of FragmentClickRouter that nothing builds, moved here unchanged (they name classes that exist nowhere in the tree): onClick kind 4 (WelneVexFragment + app.tasks.TaskRunnable).
package app.ui.click;

import app.tasks.TaskRunnable;

final class FragmentClickRouterDeadKinds {
    public int kind, caseId, type;
    public Object target;

    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 4: {
                WelneVexFragment fragment = (WelneVexFragment) this.target;
                int flags = WelneVexFragment.z;
                t00.f_2.e(fragment, "");
                new Handler().postDelayed(new TaskRunnable(fragment, 4), 100L);
                return;
            }
        }
    }

}
