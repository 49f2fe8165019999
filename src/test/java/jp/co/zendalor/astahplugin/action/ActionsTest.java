/*
 * Runs each diagram-building action on a freshly created project and compares the opened diagram
 * against a text form of its name and presentations. Each action runs twice: the second diagram
 * must take the name with "2" added and hold the same contents. Further tests check three things:
 * stakeholders, use cases and packages are reused across runs and across actions; notes anchor to
 * nodes on their own diagram; and a failed build raises BuildDiagramException. Every test first
 * closes and re-creates the project through the one shared AstahAPI accessor, so elements from an
 * earlier test don't count.
 */
package jp.co.zendalor.astahplugin.action;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.change_vision.jude.api.inf.AstahAPI;
import com.change_vision.jude.api.inf.editor.ModelEditorFactory;
import com.change_vision.jude.api.inf.editor.TransactionManager;
import com.change_vision.jude.api.inf.model.IClass;
import com.change_vision.jude.api.inf.model.IDiagram;
import com.change_vision.jude.api.inf.model.INamedElement;
import com.change_vision.jude.api.inf.model.IPackage;
import com.change_vision.jude.api.inf.presentation.IPresentation;
import com.change_vision.jude.api.inf.project.ProjectAccessor;
import com.change_vision.jude.api.inf.ui.IPluginActionDelegate;
import com.change_vision.jude.api.inf.ui.IWindow;

import java.awt.HeadlessException;
import java.util.ArrayList;
import java.util.List;

import jp.co.zendalor.astahplugin.AstahUtils;
import jp.co.zendalor.astahplugin.diagram.BusinessModel;
import jp.co.zendalor.astahplugin.exception.BuildDiagramException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ActionsTest {

	/**
	 * Its getParent() returns null, so no action receives a frame from it.
	 */
	private static final IWindow WINDOW = () -> null;

	/** Each note is anchored to its stakeholder's node: 会計 is presentation 0, 営業 is 1. */
	private static final String STAKEHOLDERS_MODEL = "node:会計, node:営業, note:ネガティブ, noteAnchor:null(2>0), "
			+ "note:ポジティブ, noteAnchor:null(4>0), note:ネガティブ, noteAnchor:null(6>1), note:ポジティブ, noteAnchor:null(8>1)";

	private ProjectAccessor pa;

	@BeforeEach
	void newProject() throws Exception {
		pa = AstahAPI.getAstahAPI().getProjectAccessor();
		// close() comes before create() so each test starts on a new, empty project. In the stub,
		// create() also replaces the diagram view, so no diagram is current yet.
		pa.close();
		pa.create();
	}

	/** Runs the action as the host does and returns the diagram it opened. */
	private static IDiagram run(IPluginActionDelegate action) throws Exception {
		// Relies on the action opening the diagram it has just built; the current diagram is taken
		// as the result.
		action.run(WINDOW);
		return AstahAPI.getAstahAPI().getViewManager().getDiagramViewManager().getCurrentDiagram();
	}

	/** What the diagram holds: "type:label" a presentation, links with their ends' ids. */
	private static String contents(IDiagram diagram) {
		List<String> rows = new ArrayList<>();
		for (IPresentation p : diagram.getPresentations()) {
			// Only link-like presentations have a source property. For example, "link:1.
			// 訪問する(1>0)" is a link from presentation id 1 to id 0. A note anchor has no label,
			// hence "noteAnchor:null(2>0)".
			String ends = p.getProperty("source") == null ? "" : "(" + p.getProperty("source") + ">" + p.getProperty("target") + ")";
			rows.add(p.getProperty("type") + ":" + p.getProperty("label") + ends);
		}
		return String.join(", ", rows);
	}

	/** Runs the action twice: it opens name, then name2, each holding the same contents. */
	private static void assertRunsTwice(IPluginActionDelegate action, String name, String contents) throws Exception {
		IDiagram first = run(action);
		// The second run happens on the same project, where the first name is already taken, so
		// that diagram must get the suffix 2.
		IDiagram second = run(action);
		assertEquals(name, first.getName());
		assertEquals(name + "2", second.getName());
		assertEquals(contents, contents(first));
		assertEquals(contents, contents(second));
	}

	@Test
	void stakeholdersModel() throws Exception {
		assertRunsTwice(new StakeholdersModelAction(), "ステークホルダーモデル", STAKEHOLDERS_MODEL);
	}

	@Test
	void businessContextFlow() throws Exception {
		assertRunsTwice(new BusinessContextFlowAction(), "ビジネスコンテキストフロー",
				"node:会計, node:営業, node:顧客情報Excel, link:1. 訪問する(1>0), link:2. 記録する(1>2)");
	}

	@Test
	void businessModel() throws Exception {
		assertRunsTwice(new BusinessModelAction(), "ビジネスモデル図", "node:ステージ１, node:ステージ２, node:ステージ３, node:サービス");
	}

	@Test
	void goalStatementModel() throws Exception {
		// Partitions take ids 0 to 7, and the first note is id 8. Each later note anchors to the
		// note before it: 9 to 8, 11 to 9, and so on up to 21 to 19.
		assertRunsTwice(new GoalStatementModelAction(), "ゴール記述図", "partition:レーン1, partition:レーン2, partition:レーン3, "
				+ "partition:レーン4, partition:レーン5, partition:レーン6, partition:レーン7, partition:レーン8, note:, "
				+ "note:, noteAnchor:null(9>8), note:, noteAnchor:null(11>9), note:, noteAnchor:null(13>11), note:, noteAnchor:null(15>13), "
				+ "note:, noteAnchor:null(17>15), note:, noteAnchor:null(19>17), note:, noteAnchor:null(21>19)");
	}

	@Test
	void requirementsAnalysisTree() throws Exception {
		assertRunsTwice(new RequirementsAnalysisTreeAction(), "要求分析の木",
				"partition:問題・課題, partition:要求エリア, partition:戦略要求, partition:業務要求, partition:IT要求, partition:活動");
	}

	@Test
	void valueAnalysisModel() throws Exception {
		assertRunsTwice(new ValueAnalysisModelAction(), "価値分析図", "objectNode:会計, objectNode:営業, "
				+ "note:会計に対する仕組みと価値, note:営業に対する仕組みと価値, action:目的１, action:目的２");
	}

	@Test
	void valueDesignModel() throws Exception {
		assertRunsTwice(new ValueDesignModelAction(), "価値デザイン図", "text:ビジョン, note:, text:コンセプト1, note:, "
				+ "text:コンセプト2, note:, text:コンセプト3, note:, text:言葉, note:, text:デザイン, note:, text:意味, note:, text:ストーリー, note:");
	}

	/** The stakeholders, the use case and the packages that a second run or another action needs are reused. */
	@Test
	void existingStakeholdersUseCasesAndPackagesAreReused() throws Exception {
		// a ステークホルダー package deep in the tree is the one the stakeholders go into
		TransactionManager.beginTransaction();
		// Created inside a transaction, as the project takes edits only between beginTransaction
		// and endTransaction.
		IPackage business = ModelEditorFactory.getBasicModelEditor().createPackage(pa.getProject(), "業務");
		IPackage stakeholders = ModelEditorFactory.getBasicModelEditor().createPackage(business, "ステークホルダー");
		TransactionManager.endTransaction();

		// Two rounds of four actions, so each action's second run follows elements made by all the
		// others.
		for (int i = 0; i < 2; i++) {
			run(new BusinessContextFlowAction());
			run(new ValueAnalysisModelAction());
			run(new StakeholdersModelAction());
			run(new BusinessModelAction());
		}

		// Eight runs leave only two stakeholders, both in the nested package made above. The
		// project-level list below has no ステークホルダー package.
		assertEquals("会計, 営業", names(stakeholders.getOwnedElements()));
		for (INamedElement stakeholder : stakeholders.getOwnedElements()) {
			assertArrayEquals(new String[] { "actor" }, ((IClass)stakeholder).getStereotypes());
		}
		// 顧客情報Excel and サービス each appear once, even though two different actions use them.
		assertEquals("顧客情報Excel, サービス", names(AstahUtils.getPackageByName(pa.getProject(), "ユースケース").getOwnedElements()));
		// Owned elements keep creation order. The first round's diagrams have plain names and the
		// second round's end in 2. ステージ１ to ３ sit at project level.
		assertEquals("業務, ビジネスコンテキストフロー, ユースケース, 価値分析図, ステークホルダーモデル, ビジネスモデル図, ステージ１, ステージ２, ステージ３, "
				+ "ビジネスコンテキストフロー2, 価値分析図2, ステークホルダーモデル2, ビジネスモデル図2", names(pa.getProject().getOwnedElements()));
	}

	/**
	 * Joins the names in array order, so the assertions check order as well as membership.
	 */
	private static String names(INamedElement[] elements) {
		List<String> names = new ArrayList<>();
		for (INamedElement element : elements) {
			names.add(element.getName());
		}
		return String.join(", ", names);
	}

	/** 会計 and 営業 are drawn on the earlier diagram too; each note is anchored to their node on this one. */
	@Test
	void stakeholdersModelAfterBusinessContextFlowAnchorsNotesOnItsOwnDiagram() throws Exception {
		run(new BusinessContextFlowAction());
		IDiagram diagram = run(new StakeholdersModelAction());
		assertEquals("ステークホルダーモデル", diagram.getName());
		// Here 会計 and 営業 are presentations 0 and 1 of this diagram. The anchors must point to
		// them, not to the earlier diagram's nodes.
		assertEquals(STAKEHOLDERS_MODEL, contents(diagram));
	}

	/** サービス is taken by a plain class in ユースケース, so the business model can't be built. */
	@Test
	void failedBuildEndsInBuildDiagramExceptionAndAnErrorDialog() throws Exception {
		TransactionManager.beginTransaction();
		IPackage useCases = ModelEditorFactory.getBasicModelEditor().createPackage(pa.getProject(), "ユースケース");
		ModelEditorFactory.getBasicModelEditor().createClass(useCases, "サービス");
		TransactionManager.endTransaction();

		// BusinessModel is built directly, without the action, so the exception reaches the test
		// instead of being shown in a dialog.
		BuildDiagramException e = assertThrows(BuildDiagramException.class, BusinessModel::new);
		assertEquals("ビジネスモデル図の構築に失敗しました", e.getMessage());
		// the action shows it in a dialog, which a headless run refuses
		assertThrows(HeadlessException.class, () -> new BusinessModelAction().run(WINDOW));
	}
}
