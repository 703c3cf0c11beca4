/*
 * Concrete quiz card binding. mapBindings fills 15 slots: 7–14 from the id map and 0–6 from the
 * layout's binding tags. bindQuizModel stores the model, marks bit 0x1 and requests a rebind.
 * executeBindings copies and clears the flags, then reads the start date, title, description and
 * the syllabus subject's icon and name, with each read guarded against null. It writes them to
 * imageView1 and textView1, textView2, textView3 and textView5. A null model or subject leaves the
 * values null, so those views receive null.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res2.ResourceIds;
import app.util2.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prirevel.app.model.QuizModel;
import com.prirevel.app.model.SyllabusSubject;

public class QuizCardItemBinding extends QuizCardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only slots 7–14 are found by id. Slots 0–6 are the tag-mapped views, which are the ones whose
   * tags the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ResourceIds.includedFooter, 7);
    sViewsWithIds.put(ResourceIds.cardView, 8);
    sViewsWithIds.put(ResourceIds.contentContainer, 9);
    sViewsWithIds.put(ResourceIds.imageFrame, 10);
    sViewsWithIds.put(ResourceIds.imageView4, 11);
    sViewsWithIds.put(ResourceIds.imageView3, 12);
    sViewsWithIds.put(ResourceIds.imageView2, 13);
    sViewsWithIds.put(ResourceIds.textView4, 14);
  }

  // views
  private final FrameLayout frameRoot;
  private final ConstraintLayout constraintRoot;

  /**
   * Starts with all bits set so the first executeBindings passes the 0x3 mask even before any
   * model is bound.
   */
  private long dirtyFlags = -1L;

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void bindQuizModel(QuizModel quizModel) {
	  this.quizModel = quizModel;
	  synchronized(this) {
		  // Bit 0x1 marks the model as changed. It is ORed in so that a pending invalidate bit is
		  // kept.
		  dirtyFlags |= 0x1L;
	  }
	  notifyPropertyChanged(5);
	  // requestRebind schedules executeBindings rather than running it, so the views update later
	  // and not inside this call.
	  super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared together under the lock, so a bindQuizModel arriving
      // mid-pass sets a new bit and triggers another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    QuizModel quizModel = this.quizModel;
    java.lang.String textView1QuizModelStartDate = null;
    SyllabusSubject quizModelSyllabusSubject = null;
    java.lang.String quizModelSyllabusSubjectSubjectIcon = null;
    java.lang.String textView5SyllabusSubjectSubjectName = null;
    java.lang.String textView3QuizModelTitle = null;
    java.lang.String textView2QuizModelDescription = null;

    // For example, after bindQuizModel the flags are 0x1 and 0x1 & 0x3 = 1, and after
    // invalidateAll they are 2 and 2 & 0x3 = 2; both reach the reads.
    if ((dirtyFlags & 0x3L) != 0) {
      if (quizModel != null) {
        // read quizModel.startDate
        textView1QuizModelStartDate = quizModel.getStartDate();
      }
      if (quizModel != null) {
        // read quizModel.title
        textView3QuizModelTitle = quizModel.getTitle();
      }
      if (quizModel != null) {
        // read quizModel.description
        textView2QuizModelDescription = quizModel.getDescription();
      }
      if (quizModel != null) {
        // read quizModel.syllabusSubject
        quizModelSyllabusSubject = quizModel.getSyllabusSubject();
      }
      // When the model has no syllabus subject, icon and name stay null even though the model's
      // own fields were read.
      if (quizModelSyllabusSubject != null) {
        // read quizModel.syllabusSubject.subjectIcon
        quizModelSyllabusSubjectSubjectIcon = quizModelSyllabusSubject.getSubjectIcon();
      }
      if (quizModelSyllabusSubject != null) {
        // read quizModel.syllabusSubject.subjectName
        textView5SyllabusSubjectSubjectName = quizModelSyllabusSubject.getSubjectName();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // textView4 and imageView2 to imageView4 are not written here; only imageView1 and four of
      // the text views reflect the model.
      ViewBindings.loadImage(this.imageView1, quizModelSyllabusSubjectSubjectIcon, null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, textView1QuizModelStartDate);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, textView2QuizModelDescription);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, textView3QuizModelTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, textView5SyllabusSubjectSubjectName);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This overwrites any pending 0x1 bit with 2. Because the mask covers both bits, the next
      // pass still rebinds every view.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  public QuizCardItemBinding(DataBindingComponent bindingComponent, View root) {
    // 15 is the highest slot, 14, plus one.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private QuizCardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The footer binding is created only when slot 7 was found; otherwise includedFooter is null.
    super(bindingComponent, root, 0
        , (MaterialCardView) bindings[8]
        , (FrameLayout) bindings[10]
        , (ImageView) bindings[5]
        , (ImageView) bindings[13]
        , (ImageView) bindings[12]
        , (ImageView) bindings[11]
        , bindings[7] != null ? RootViewBinding.bind((View) bindings[7]) : null
        , (LinearLayout) bindings[9]
        , (TextView) bindings[3]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[14]
        , (TextView) bindings[2]
        );
    this.imageView1.setTag(null);
    this.frameRoot = (FrameLayout) bindings[0];
    this.frameRoot.setTag(null);
    this.constraintRoot = (ConstraintLayout) bindings[1];
    this.constraintRoot.setTag(null);
    this.textView1.setTag(null);
    this.textView2.setTag(null);
    this.textView3.setTag(null);
    this.textView5.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
