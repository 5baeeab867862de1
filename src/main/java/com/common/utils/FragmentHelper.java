/*
 * Adds, replaces, finds and shows fragments, tagging each with its class's full name so that a
 * class is looked up by one tag. The short overloads fill in defaults and all reach four workers:
 * add or replace, each committed either with commit or with commitAllowingStateLoss. A worker
 * first searches the manager for the tag and returns any fragment it finds untouched. Only when
 * none is found does it create one through the class's no-argument constructor, set args and
 * commit. showDialog, findFragment and dismissDialog use the same tag rule for dialogs.
 */
package com.common.utils;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 管理framgent
 */
public class FragmentHelper {

    /**
     * The three-argument overloads never use the back stack.
     */
    public static Fragment addFragment(FragmentManager fragmentManager, Class<? extends Fragment> fragment, int layoutId) {
        return addFragment(fragmentManager, fragment, layoutId, false, null);
    }

    public static Fragment addFragmentAllowingStateLoss(FragmentManager fragmentManager, Class<? extends Fragment> fragment, int layoutId) {
        return addFragmentAllowingStateLoss(fragmentManager, fragment, layoutId, false, null);
    }

    public static Fragment replaceFragment(FragmentManager fragmentManager, Class<? extends Fragment> fragment, int layoutId) {
        return replaceFragment(fragmentManager, fragment, layoutId, false, null);
    }

    public static Fragment replaceFragmentAllowingStateLoss(FragmentManager fragmentManager, Class<? extends Fragment> fragment, int layoutId) {
        return replaceFragmentAllowingStateLoss(fragmentManager, fragment, layoutId, false, null);
    }

    /**
     * The String overloads turn the back stack on and use argsTag as the entry name.
     */
    public static Fragment addFragment(FragmentManager fragmentManager, Class<? extends Fragment> fragment, int layoutId, String argsTag) {
        return addFragment(fragmentManager, fragment, layoutId, true, argsTag);
    }

    public static Fragment addFragmentAllowingStateLoss(FragmentManager fragmentManager, Class<? extends Fragment> fragment, int layoutId, String argsTag) {
        return addFragmentAllowingStateLoss(fragmentManager, fragment, layoutId, true, argsTag);
    }

    public static Fragment replaceFragment(FragmentManager fragmentManager, Class<? extends Fragment> fragment, int layoutId, String argsTag) {
        return replaceFragment(fragmentManager, fragment, layoutId, true, argsTag);
    }

    public static Fragment replaceFragmentAllowingStateLoss(FragmentManager fragmentManager, Class<? extends Fragment> fragment, int layoutId, String argsTag) {
        return replaceFragmentAllowingStateLoss(fragmentManager, fragment, layoutId, true, argsTag);
    }

    //添加framgent
    public static Fragment addFragment(FragmentManager fragmentManager, Class<? extends Fragment> fragment, int layoutId, boolean hasBackStack, String argsTag) {
        // args is null, so a new fragment gets no arguments bundle.
        return addFragmentWithArgs(fragmentManager, fragment, layoutId, hasBackStack, argsTag, null);
    }

    //添加framgent
    public static Fragment addFragmentAllowingStateLoss(FragmentManager fragmentManager, Class<? extends Fragment> fragment, int layoutId, boolean hasBackStack, String argsTag) {
        return addFragmentAllowingStateLossWithArgs(fragmentManager, fragment, layoutId, hasBackStack, argsTag, null);
    }

    //更换framgent
    public static Fragment replaceFragment(FragmentManager fragmentManager, Class<? extends Fragment> fragment, int layoutId, boolean hasBackStack, String argsTag) {
        return replaceFragmentWithArgs(fragmentManager, fragment, layoutId, hasBackStack, argsTag, null);
    }

    //更换framgent
    public static Fragment replaceFragmentAllowingStateLoss(FragmentManager fragmentManager, Class<? extends Fragment> fragment, int layoutId, boolean hasBackStack, String argsTag) {
        return replaceFragmentAllowingStateLossWithArgs(fragmentManager, fragment, layoutId, hasBackStack, argsTag, null);
    }

    //添加framgent
    public static Fragment addFragmentWithArgs(FragmentManager fragmentManager, Class<? extends Fragment> fragment, int layoutId, boolean hasBackStack, String argsTag, Bundle args) {
        Fragment result = null;

        try {
            // The tag is the class's binary name; for example, Foo in package a.b gives a.b.Foo.
            // Any fragment already known under that tag is returned, even one in another
            // container, and args are then not applied.
            String tag = fragment.getName();
            // commit only schedules the transaction, so a second call made before it runs does not
            // find the first fragment yet and adds another.
            result = fragmentManager.findFragmentByTag(tag);

            if (result == null) {
                // Needs an accessible no-argument constructor; an IllegalAccessException or
                // InstantiationException is printed and the method returns null.
                Fragment newFragment = fragment.newInstance();
                result = newFragment;
                newFragment.setArguments(args);
                FragmentTransaction ft = fragmentManager.beginTransaction().add(layoutId, newFragment, tag);

                // argsTag is only the back stack entry name and is ignored when hasBackStack is
                // false.
                if (hasBackStack) {
                    ft.addToBackStack(argsTag);
                }

                // commit throws IllegalStateException once the host has saved its state. The
                // AllowingStateLoss variants use commitAllowingStateLoss, which goes through, but
                // the change can be lost when state is restored.
                ft.commit();
            }

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return result;
    }

    //添加framgent
    public static Fragment addFragmentAllowingStateLossWithArgs(FragmentManager fragmentManager, Class<? extends Fragment> fragment, int layoutId, boolean hasBackStack, String argsTag, Bundle args) {
        Fragment result = null;

        try {
            String tag = fragment.getName();
            result = fragmentManager.findFragmentByTag(tag);

            if (result == null) {
                Fragment newFragment = fragment.newInstance();
                result = newFragment;
                newFragment.setArguments(args);
                FragmentTransaction ft = fragmentManager.beginTransaction().add(layoutId, newFragment, tag);

                if (hasBackStack) {
                    ft.addToBackStack(argsTag);
                }

                // Same steps as addFragmentWithArgs except for this commit.
                ft.commitAllowingStateLoss();
            }

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return result;
    }

    //更换framgent
    public static Fragment replaceFragmentWithArgs(FragmentManager fragmentManager, Class<? extends Fragment> fragment, int layoutId, boolean hasBackStack, String argsTag, Bundle args) {
        Fragment result = null;

        try {
            String tag = fragment.getName();
            result = fragmentManager.findFragmentByTag(tag);

            if (result == null) {
                Fragment newFragment = fragment.newInstance();
                result = newFragment;
                newFragment.setArguments(args);
                // replace removes the fragments currently in layoutId before adding; nothing is
                // removed when the tag was already found.
                FragmentTransaction ft = fragmentManager.beginTransaction().replace(layoutId, newFragment, tag);

                if (hasBackStack) {
                    ft.addToBackStack(argsTag);
                }

                ft.commit();
            }

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return result;
    }

    //更换framgent
    public static Fragment replaceFragmentAllowingStateLossWithArgs(FragmentManager fragmentManager, Class<? extends Fragment> fragment, int layoutId, boolean hasBackStack, String argsTag, Bundle args) {
        Fragment result = null;

        try {
            String tag = fragment.getName();
            result = fragmentManager.findFragmentByTag(tag);

            if (result == null) {
                Fragment newFragment = fragment.newInstance();
                result = newFragment;
                newFragment.setArguments(args);
                FragmentTransaction ft = fragmentManager.beginTransaction().replace(layoutId, newFragment, tag);

                if (hasBackStack) {
                    ft.addToBackStack(argsTag);
                }

                // Same as replaceFragmentWithArgs, but committed allowing state loss.
                ft.commitAllowingStateLoss();
            }

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static void dismissDialog(FragmentManager fragmentManager, Class<? extends DialogFragment> dialog) {

        // No-op when no fragment has the dialog class's tag; a fragment of another type under that
        // tag fails this cast.
        DialogFragment dialogFragment = (DialogFragment) findFragment(fragmentManager, dialog);

        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T findFragment(FragmentManager fragmentManager, Class<T> dialog) {
        return (T) fragmentManager.findFragmentByTag(dialog.getName());
    }

    /**
     * A fragment already under the tag is returned as is, without being shown again; otherwise a
     * new instance is shown, or null is returned if it cannot be created.
     */
    public static DialogFragment showDialog(FragmentManager fragmentManager, Class<? extends DialogFragment> dialog) {
        DialogFragment result = null;
        String tag = dialog.getName();
        Fragment found = fragmentManager.findFragmentByTag(tag);

        if (found == null) {
            try {
                DialogFragment dialogFragment = dialog.newInstance();
                dialogFragment.show(fragmentManager, tag);
                result = dialogFragment;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        } else {
            result = (DialogFragment) found;
        }

        return result;
    }
}
