/* Stand-in for Aria's NormalTaskListener: the served Aria 3.8.16 names this listener base
 * AptNormalTaskListener, so this class only gives it the name the generated download proxy extends. */
package com.arialyy.aria.core.scheduler;

import com.arialyy.aria.core.task.ITask;

public class NormalTaskListener<TASK extends ITask> extends AptNormalTaskListener<TASK> {
}
